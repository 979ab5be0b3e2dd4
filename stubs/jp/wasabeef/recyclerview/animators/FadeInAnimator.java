// Stand-in for recyclerview-animators' FadeInAnimator: an item animator that fades rows in and out
// (DefaultItemAnimator's add/remove animations are alpha fades).
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class FadeInAnimator extends DefaultItemAnimator {
}
