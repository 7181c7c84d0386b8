// Stand-in for CSJ/GroMore's bridge protocol (see Caller): a Caller that also shows its values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge extends Caller {
    ValueSet values();
}
