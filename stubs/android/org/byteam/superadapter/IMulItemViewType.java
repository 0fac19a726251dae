// Replacement of SuperAdapter's IMulItemViewType for this build: picks a row's view type and the layout of each type.
package org.byteam.superadapter;

public interface IMulItemViewType<T> {
    int getItemViewType(int position, T t);

    int getLayoutId(int viewType);
}
