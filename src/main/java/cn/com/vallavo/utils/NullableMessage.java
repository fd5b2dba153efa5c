/*
 * IMessageBody with an empty PDU and fixed log text, so only a status reaches the UI.
 */
package cn.com.vallavo.utils;

import com.tordaren.library.common.sport.IMessageBody;

/**
 * <pre>
 *     desc   : 空消息类，该类的目的只是将状态返回给UI层
 * </pre>
 */
public class NullableMessage implements IMessageBody {
    @Override
    public byte[] makePDUString() {
        return "".getBytes();
    }

    @Override
    public String makeLogString() {
        return "i am a null message.";
    }
}
