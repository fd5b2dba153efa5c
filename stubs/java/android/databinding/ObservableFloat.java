// Stand-in for android.databinding.ObservableFloat of the data-binding runtime 3.x
// (com.android.databinding:library), which no registry serves: a float value that notifies its
// observers when it changes.
package android.databinding;

public class ObservableFloat extends BaseObservable {

    private float mValue;

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
