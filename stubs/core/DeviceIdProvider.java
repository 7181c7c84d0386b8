// Stands in for ByteDance APM (npth/APMPlus) internals that the ad adapters call (closed library,
// served by no registry here): plain, no network.
// The device id npth reports under; "0" while none is set.
package core;

public class DeviceIdProvider {
    public String deviceId = "0";

    public String getDeviceId() {
        return deviceId;
    }
}
