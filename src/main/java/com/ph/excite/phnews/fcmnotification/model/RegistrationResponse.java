/*
 * Holds a registration reply's data value untyped, as an Object.
 */
package com.ph.excite.phnews.fcmnotification.model;

public class RegistrationResponse {

    private Object data;

    public Object getData() {
        return data;
    }
}
