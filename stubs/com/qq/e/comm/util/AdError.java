// Stand-in for Tencent GDT (Youlianghui) SDK's AdError (closed SDK, served by no registry here; the GDT
// stand-ins load on the main looper with no network, and fail while StandInAd.failLoads is set).
package com.qq.e.comm.util;

public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "AdError{" + code + ", " + msg + "}";
    }
}
