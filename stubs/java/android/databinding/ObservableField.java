// Stand-in for android.databinding.ObservableField of the data-binding runtime 3.x
// (com.android.databinding:library), which no registry serves: a value that notifies its
// observers when set to another object.
package android.databinding;

public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
