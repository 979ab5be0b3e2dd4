/*
 * Holds a server error as a code and a message. Gson fills the fields by their exact names
 * error_code and error_msg; a new instance keeps 0 and null, which toString prints for logging.
 */
package com.ph.excite.phnews.fcmnotification.model;

public class ErrorRegResponse {

    private int error_code;
    private String error_msg;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    @Override
    public String toString() {
        return "ErrorRegResponse{" +
                "error_code=" + error_code +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }
}
