/*
 * Wraps one DialBean reference as a Serializable; serializing it also requires DialBean to be
 * serializable.
 */
package cn.com.vallavo.even;

import cn.com.vallavo.bean.DialBean;

import java.io.Serializable;

public class EventDialBean implements Serializable {
    public DialBean bean;

    public EventDialBean(DialBean bean) {
        this.bean = bean;
    }
}
