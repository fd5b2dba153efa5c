/*
 * Stand-in for HermesEventBus (xiaofei.library.hermeseventbus), which the registry does not serve: the app
 * runs in one process here, so events are handed on to EventBus's default bus.
 */
package xiaofei.library.hermeseventbus;

import org.greenrobot.eventbus.EventBus;

public class HermesEventBus {
    private static final HermesEventBus DEFAULT = new HermesEventBus();

    public static HermesEventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
