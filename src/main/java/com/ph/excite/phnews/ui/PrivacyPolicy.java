package com.ph.excite.phnews.ui;

import com.ph.excite.phnews.R;

/**
 * Shows the privacy policy text shipped in the app's assets; its fields are bound from the
 * disp_webviewPrivacy layout by PrivacyPolicy_ViewBinding.
 */
public class PrivacyPolicy extends AboutActivity {

    public PrivacyPolicy() {
        super(R.layout.activity_privacy_policy, "privacy_policy.html");
    }
}
