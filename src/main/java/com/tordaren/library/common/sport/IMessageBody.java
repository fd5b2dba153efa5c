/*
 * Message bodies supply their encoded bytes and a text form for logging.
 */
package com.tordaren.library.common.sport;

public interface IMessageBody {
    /**
     * 编码PDU内容
     * @return
     */
    byte[] makePDUString();

    /**
     * 打印的log
     * @return
     */
    String makeLogString();


}
