// Stands in for VasDolly's SignatureNotFoundException (VasDolly is served by no registry here):
// the APK has no signing block. Thrown by vasdolly.ChannelReader.
package com.tencent.vasdolly.common.apk;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
