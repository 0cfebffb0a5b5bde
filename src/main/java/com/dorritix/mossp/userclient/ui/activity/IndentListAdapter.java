/*
 * Binds the tab activity's dataList of deals to list rows, one row per deal. getView reuses
 * recycled row views through a view holder, then fills them from each entry's payload. Whether
 * senderPhone is set decides between a voice-reminder bar and a time-slot display. Courier photos
 * come from a file cache when present; otherwise a CourierPhotoTask is started that reports to the
 * activity's uiHandler. Button clicks go to listener objects built around this adapter, with the
 * row position kept in each button's tag.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.deal.ice.CourierPhotoType;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.app.MainApplication;
import com.dorritix.mossp.userclient.data.DealInfoEntry;
import com.dorritix.mossp.userclient.util.PrefsUtil;
import com.dorritix.mossp.userclient.util.StoragePaths;
import com.dorritix.mossp.userclient.util.task.CourierPhotoTask;

class IndentListAdapter extends BaseAdapter
{
    final CurrExpressDealTabActivity activity;

    /**
     * Created once from the context passed in and reused to inflate every new row.
     */
    private LayoutInflater           inflater;

    public IndentListAdapter(CurrExpressDealTabActivity activity, Context context)
    {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        // The row count follows dataList directly, so the list must be told to refresh whenever
        // that list changes.
        return this.activity.dataList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // No item object is exposed: rows are built straight from dataList in getView, so getItem
        // gives null for every position.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // Every entry in dataList must be a DealInfoEntry, or this cast throws.
        DealInfoEntry elem = this.activity.dataList.get(position);

        CurrExpressDealViewHolder holder = null;

        // A null convertView means there is no recycled row, so one is inflated, its child views
        // are looked up once and kept in a holder stored as the view's tag.
        if (convertView == null)
        {
            convertView = this.inflater.inflate(R.layout.indent_information, null);

            holder = new CurrExpressDealViewHolder(activity);
            holder.tvExpressCompany = (TextView) convertView.findViewById(R.id.textview_headline);
            holder.tvExpressNo = (TextView) convertView.findViewById(R.id.textview_company);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.textview_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.textview_phonenum);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.textview_time);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.textview_number);
            holder.ivGoodsImage = (ImageView) convertView.findViewById(R.id.imageView_headphoto);

            holder.btnCancel = (Button) convertView.findViewById(R.id.button_affirm);
            holder.btnPay = (Button) convertView.findViewById(R.id.button_phone);
            holder.btnContact = (Button) convertView.findViewById(R.id.button_cancel_express);

            holder.layoutBottom = (LinearLayout) convertView.findViewById(R.id.linearLayout_voice_play);
            holder.btnRemind = (Button) convertView.findViewById(R.id.button_voice_play);

            holder.tvCourier = (TextView) convertView.findViewById(R.id.textview_prediction);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.textview_numbername);
            holder.rlTop = (RelativeLayout) convertView.findViewById(R.id.relativelayout_prediction);
            holder.rlBottom = (RelativeLayout) convertView.findViewById(R.id.relativelayout_number);

            holder.btnConfirm = (Button) convertView.findViewById(R.id.button_information);

            convertView.setTag(holder);
        }
        else
        {
            // A recycled row brings back the holder made when it was inflated, which skips the
            // view lookups.
            holder = (CurrExpressDealViewHolder) convertView.getTag();
        }

        // Tags are set on every bind, not just at inflation, because a recycled row may have shown
        // another position before.
        holder.btnCancel.setTag(position);
        holder.btnContact.setTag(position);
        holder.btnConfirm.setTag(position);
        holder.btnPay.setTag(position);

        // Only the first row's confirm button is animated, and only once the activity has a
        // scaleAnimation.
        if (position == 0 && this.activity.scaleAnimation != null)
        {

            holder.btnConfirm.startAnimation(this.activity.scaleAnimation);
        }

        // Row titles count from one, so position 0 shows 订单1.
        holder.tvExpressCompany.setText("订单" + (position + 1));
        holder.tvExpressNo.setText(elem.getPayload().companyName);
        holder.tvStatus.setText(elem.getPayload().companyCode);
        holder.tvTime.setText(elem.getPayload().positionName);

        // The start time is read from remark and the end time from senderName; the time-slot
        // branch below parses both.
        String startTime = elem.getPayload().remark;
        String endTime = elem.getPayload().senderName;
        // A non-empty senderPhone selects the voice layout: the bottom bar is shown and the
        // courier, phone and two time rows are hidden. An empty senderPhone does the reverse.
        if (!TextUtils.isEmpty(elem.getPayload().senderPhone))
        {
            holder.layoutBottom.setVisibility(View.VISIBLE);
            holder.tvCourier.setVisibility(View.GONE);
            holder.tvPhone.setVisibility(View.GONE);
            holder.rlTop.setVisibility(View.GONE);
            holder.rlBottom.setVisibility(View.GONE);

            // An empty indentMap value for this orderId leaves the remind button enabled with the
            // start drawable; any non-empty value shows the selected drawable and disables the
            // button.
            if (TextUtils.isEmpty((CharSequence) this.activity.indentMap.get(elem.getPayload().orderId)))
            {
                holder.btnRemind.setBackgroundResource(R.drawable.ic_voice_play_start);
                holder.btnRemind.setEnabled(true);
            }
            else
            {
                holder.btnRemind.setBackgroundResource(R.drawable.ic_btn_voiceplaystart_selected);
                holder.btnRemind.setEnabled(false);
            }

            holder.btnRemind.setTag(position);
            // 语音播放
            holder.btnRemind.setOnClickListener(new DealRequestClickListener(this));

        }
        else
        {
            holder.layoutBottom.setVisibility(View.GONE);
            holder.tvCourier.setVisibility(View.VISIBLE);
            holder.tvPhone.setVisibility(View.VISIBLE);
            holder.rlTop.setVisibility(View.VISIBLE);
            holder.rlBottom.setVisibility(View.VISIBLE);

            // Both strings must follow the yyyy-MM-dd HH:mm layout and be at least 16 characters
            // long, or substring throws. The result reads MM月dd日 HH:mm—HH:mm, taking month, day
            // and start clock from remark and only the clock from senderName.
            String startClock = startTime.substring(5, 7) + "月" + startTime.substring(8, 10) + "日 " + startTime.substring(11, 16);
            String endClock = endTime.substring(11, 16);
            String period = startClock + "—" + endClock;
            holder.tvAddress.setText(period);
            holder.tvPrice.setText(elem.getPayload().quantity + "");
        }

        // An empty label shows the default portrait; otherwise the photo is looked up by
        // senderAddress, first on disk and then through a task.
        if (TextUtils.isEmpty(elem.getLabel()))
        {
            holder.ivGoodsImage.setImageResource(R.drawable.img_head_portrait);
        }
        else
            if (StoragePaths.fileExists(StoragePaths.getCourierPhotoPath(elem.getPayload().senderAddress)))
            {
                BitmapFactory.Options option = new BitmapFactory.Options();
                // Decodes at half width and half height, so a 400 by 400 photo becomes 200 by 200,
                // a quarter of the pixels.
                option.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.getCourierPhotoPath(elem.getPayload().senderAddress), option);
                holder.ivGoodsImage.setImageBitmap(bitmap);
            }
            else
            {
                // 查询头像图片
                this.activity.pendingTask = new CourierPhotoTask(this.activity.uiHandler, MainApplication.userSession);
                this.activity.pendingTask.getRequest().name = PrefsUtil.getUserId();
                this.activity.pendingTask.getRequest().code = elem.getPayload().senderAddress;
                this.activity.pendingTask.getRequest().ref = CourierPhotoType.CourierPhotoHEAD;
                this.activity.pendingTask.execute(new String[] { "" });
            }

        // New listeners are created on every bind. Each is built around this adapter alone, so
        // nothing ties it to the row except the position tags set above.
        holder.btnCancel.setOnClickListener(new DealPaymentClickListener(this));

        holder.btnContact.setOnClickListener(new DealCancelClickListener(this));

        holder.btnPay.setOnClickListener(new DealCallClickListener(this));
        holder.btnConfirm.setOnClickListener(new DealChatClickListener(this));
        return convertView;
    }

}
