// Stand-in for CSJ/GroMore's bridge protocol (com.bykv.vk.openvk.api.proto, inside the closed SDK):
// one side calls the other by a method id, with a ValueSet of arguments and the type it wants back.
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    <T> T call(int id, ValueSet values, Class<T> type);
}
