// Stand-in for android.databinding.ObservableBoolean of the data-binding runtime 3.x
// (com.android.databinding:library), which no registry serves: a boolean value that notifies its
// observers when it changes.
package android.databinding;

public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
