/*
 * Supplies the rows of FmLockNotificationView's notification list to a list view. Each row is
 * built from one inflated layout plus a ViewHolder that the adapter caches on the view and reuses
 * when the row is recycled.
 */
package mobi.ralvoto.locker.theme.ios7.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import mobi.ralvoto.locker.R;

final class NotificationAdapter extends BaseAdapter {
	final FmLockNotificationView notificationView;	
    LayoutInflater inflater;

    @Override
    public Object getItem(int i) {
        return getNotification(i);
    }

    public NotificationAdapter(FmLockNotificationView fmlocknotificationview) {
		super();
		notificationView = fmlocknotificationview;
		inflater = (LayoutInflater) notificationView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count is read live from the shared list, so the adapter reflects changes once it is
        // told the data changed.
        return notificationView.notifications.size();
    }

    private FmNewNotifications getNotification(int i) {
        return notificationView.notifications.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        FmLockNotificationView.ViewHolder viewholder;
        View view;
        // A new row is inflated and bound to a holder only when no recycled view is offered. A
        // recycled view already carries its holder as its tag.
        if (convertView == null) {
        	viewholder = new FmLockNotificationView.ViewHolder(notificationView);
            // Inflating with a null parent leaves the row without layout params from the list.
            view = inflater.inflate(R.layout.eadt_ios7_scrollview_item, null);
            viewholder.init(view);
            view.setTag(viewholder);
        } else {
            view = convertView;
            viewholder = (FmLockNotificationView.ViewHolder) view.getTag();
        }
        // only the first item shows its header
        if (i == 0) {
            viewholder.headerView.setVisibility(View.VISIBLE);
        } else {
            viewholder.headerView.setVisibility(View.GONE);
        }
        viewholder.updateView(getNotification(i));
        // The position and total count let the view decide which separator lines this row shows,
        // for example for the last row.
        notificationView.updateLineVisible(viewholder, i, getCount());
        return view;
    }
}
