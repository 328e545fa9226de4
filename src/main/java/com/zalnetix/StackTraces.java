package com.zalnetix;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 描述: 异常堆栈转为字符串
 */
final class StackTraces {
    private StackTraces() {
    }

    /** The whole trace as printStackTrace writes it: message, frames and causes. */
    static String format(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
