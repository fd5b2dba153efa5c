// Stand-in for android.databinding.ObservableInt of the data-binding runtime 3.x
// (com.android.databinding:library), which no registry serves: a int value that notifies its
// observers when it changes.
package android.databinding;

public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
