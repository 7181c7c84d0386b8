// Stands in for VasDolly's SignatureNotFoundException (VasDolly is served by no registry here):
// the APK has no signing block. Thrown by the reader in d0.b.
package com.tencent.vasdolly.common.apk;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
