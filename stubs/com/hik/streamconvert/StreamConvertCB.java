// Stand-in for the stream converter's callback interface (com.hik.streamconvert, a vendor library
// with native code that can't be had here).
package com.hik.streamconvert;

public class StreamConvertCB {

    public interface OutputDataCB {
        void onOutputData(byte[] data, int length, Object user);
    }
}
