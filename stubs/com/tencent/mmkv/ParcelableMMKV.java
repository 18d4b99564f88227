package com.tencent.mmkv;

/**
 * Stand-in for Tencent MMKV's ParcelableMMKV (not in this build's repository): names a shared
 * key-value store handed across processes by its id, its two file descriptors and its key.
 */
public final class ParcelableMMKV {
    public final String mmapID;
    public final int ashmemFD;
    public final int ashmemMetaFD;
    public final String cryptKey;

    public ParcelableMMKV(String mmapID, int ashmemFD, int ashmemMetaFD, String cryptKey) {
        this.mmapID = mmapID;
        this.ashmemFD = ashmemFD;
        this.ashmemMetaFD = ashmemMetaFD;
        this.cryptKey = cryptKey;
    }
}
