/*
 * Keeps one process-wide list of file strings behind a static instance. The list is created lazily
 * on first access. setFileList clears and refills that same list in place, so a list obtained
 * earlier from getFileList sees the new contents, and any change a caller makes to it changes the
 * shared state.
 */
package com.evbetia.pumpkintransfer.utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SingletonSendData {

    public static final SingletonSendData instance = SingletonSendDataInstanceKt.SingletonSendDataInstance.invoke();

    private final Lazy fileList = LazyKt.lazy(SingletonSendDataFileListKt.SingletonSendDataFileList);

    public static SingletonSendData getInstance() {
        return instance;
    }

    public final ArrayList<String> getFileList() {
        return (ArrayList<String>) fileList.getValue();
    }

    public final void setFileList(List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Lazy fileList = this.fileList;
        ((ArrayList) fileList.getValue()).clear();
        ((ArrayList) fileList.getValue()).addAll(data);
    }
}
