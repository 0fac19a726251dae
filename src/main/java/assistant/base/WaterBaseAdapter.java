/*
 * Template for BaseAdapter subclasses. The subclass supplies a layout id and a holder object.
 * getView inflates the layout and creates the holder only for a new row view, then fills the
 * holder for every position.
 */
package assistant.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List/grid adapter whose row holder is made once per row view (getHolderChild, initHolderWidge)
 * and kept as the view's tag; initHolderData fills it for each position.
 */
public abstract class WaterBaseAdapter<T> extends BaseAdapter {
    protected Activity activity;
    protected List<T> list;

    public WaterBaseAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // list must not be null, since size() is called on it directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object holder;
        if (convertView == null) {
            // Passing parent with false gives the view the parent's LayoutParams without attaching
            // it, as AdapterView expects.
            convertView = LayoutInflater.from(activity).inflate(getLayoutId(), parent, false);
            holder = getHolderChild();
            initHolderWidge(convertView, holder);
            convertView.setTag(holder);
        } else {
            // A recycled view returns the holder stored when it was created, so the subclass does
            // not have to look up its widgets again.
            holder = convertView.getTag();
        }
        initHolderData(holder, position);
        return convertView;
    }

    protected abstract int getLayoutId();

    /**
     * Must return a new object on each call, because each one is stored on its own row view.
     */
    protected abstract Object getHolderChild();

    protected abstract void initHolderWidge(View convertView, Object holder);

    protected abstract void initHolderData(Object holder, int position);
}
