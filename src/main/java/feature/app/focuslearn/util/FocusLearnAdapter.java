/*
 * Shows a list of FocusLearnItem rows with an icon, a name and a minutes label. Tapping a row
 * opens StartFocusLearnActivity with the row's data as extras.
 */
package feature.app.focuslearn.util;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.focuslearn.R;
import com.raldator.focuslearn.ui.StartFocusLearnActivity;

import java.util.List;

public class FocusLearnAdapter extends RecyclerView.Adapter<FocusLearnAdapter.Holder> {
    public Context context;
    /**
     * Kept as passed, not copied; getItemCount reads its size directly.
     */
    public List<FocusLearnItem> items;

    public FocusLearnAdapter(Context context, List<FocusLearnItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_focus_learn, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FocusLearnItem item = items.get(position);
        holder.iconImage.setImageResource(item.icon);
        holder.nameText.setText(item.name);
        // The minutes are followed by a unit suffix, so 25 shows as "25分钟".
        holder.minutesText.setText(item.minutes + "分钟");
        // Each bind replaces the row's listener, which holds the position and item from that bind.
        holder.itemView.setOnClickListener(v -> {
            // A tap that ClickUtil rates as too quick is ignored.
            if (FocusLearnUtils.isFastClick()) return;
            Intent intent = new Intent(context, StartFocusLearnActivity.class);
            // The extras go out under the keys position, eventName and eventTime.
            intent.putExtra("position", position);
            intent.putExtra("eventName", item.name);
            intent.putExtra("eventTime", item.minutes);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;
        public TextView minutesText;

        public Holder(View view) {
            super(view);
            iconImage = view.findViewById(R.id.iv_icon);
            nameText = view.findViewById(R.id.tv_name);
            minutesText = view.findViewById(R.id.tv_minutes);
        }
    }
}
