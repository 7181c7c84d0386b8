package com.evbetia.pumpkintransfer.utils;

import java.util.ArrayList;
import java.util.List;

public final class SingletonSendData {

    public static final q2.b instance = kotlin.a_2.c(SingletonSendData$Companion$instance$2.INSTANCE);

    public final q2.b fileList = kotlin.a_2.c(SingletonSendData$fileList$2.INSTANCE);

    /**
     * The list is cleared and then refilled, so the list object held in fileList stays the same
     * and only its contents change.
     */
    public final void setFileList(List data) {
        o2.a_2.j(data, "data");
        q2.b fileList = this.fileList;
        ((ArrayList) fileList.getValue()).clear();
        ((ArrayList) fileList.getValue()).addAll(data);
    }
}
