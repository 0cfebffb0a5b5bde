/*
 * List adapter that draws MyCourierActivity's couriers list and reads the field on every call, so
 * a replaced list shows after notifyDataSetChanged. getView reuses rows through a
 * CourierViewHolder kept in the view tag and refreshes the holder's position for click handling.
 * It fills three text views and loads the head photo from local storage at reduced size when the
 * file exists; otherwise it uses a default drawable.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.data.CourierInfo;
import com.dorritix.mossp.userclient.util.StoragePaths;

/**
 * 用于填充收藏快递员信息的内容适配器
 */
class CourierListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    final MyCourierActivity activity;

    /**
     * 创建适配器
     */
    public CourierListAdapter(MyCourierActivity activity, Context context) {
        this.activity = activity;
        // 通过上下文得到布局填充器
        this.mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return activity.couriers.size();
    }

    public Object getItem(int index) {
        return activity.couriers.get(index);
    }

    /**
     * The row index doubles as the id, so ids change whenever rows are inserted or removed.
     */
    public long getItemId(int index) {
        return index;
    }

    public View getView(int position, View view, ViewGroup parent) {
        CourierViewHolder holder = null;
        CourierInfo courierInfo = (CourierInfo) activity.couriers.get(position);
        System.out.println("MyListViewBase getView " + position + " " + view);

        if (view == null) {

            // 填充快递员信息布局
            view = this.mInflater.inflate(R.layout.courier_item, null);
            holder = new CourierViewHolder(activity);
            holder.nameView = (TextView) view.findViewById(R.id.textview_name);
            holder.companyView = (TextView) view.findViewById(R.id.textview_company);
            holder.phoneView = (TextView) view.findViewById(R.id.textview_phone);
            holder.headView = (ImageView) view.findViewById(R.id.imageview_head);
            view.setTag(holder);
        } else {
            holder = (CourierViewHolder) view.getTag();
        }

        // Set on both new and recycled rows, because CourierItemClickListener looks up the item
        // through this position.
        holder.position = position;

        // 设置快递员信息

        holder.nameView.setText(courierInfo.getCourierPhone());
        holder.companyView.setText(courierInfo.getCompanyName());
        // The name view shows getCourierPhone and the phone view shows getCourierUserId, following
        // the getters exactly as called.
        holder.phoneView.setText(courierInfo.getCourierUserId());

        // 设置快递员头像
        if (StoragePaths.fileExists(StoragePaths.getCourierPhotoPath(courierInfo.getCourierName()))) {
            System.out.println("\u5feb\u9012\u5458ID" + courierInfo.getCourierName());

            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            // inSampleSize 2 keeps every second pixel in each direction, so a 400x400 photo
            // decodes to 200x200, a quarter of the memory.
            imageOptions.inSampleSize = 2;
            // The photo file is keyed by getCourierName, the same key CourierMessageHandler checks
            // with scannedCourierId before fetching a photo.
            Bitmap thumbBitmap = BitmapFactory.decodeFile(
                    StoragePaths.getCourierPhotoPath(courierInfo.getCourierName()), imageOptions);

            // 设置图片
            holder.headView.setImageBitmap(thumbBitmap);
        } else {
            // 显示默认快递员头像
            holder.headView.setImageResource(R.drawable.img_head_portrait);
        }

        return view;
    }
}
