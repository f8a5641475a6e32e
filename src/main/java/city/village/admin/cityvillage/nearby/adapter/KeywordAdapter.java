/*
 * Lists keyword strings in a RecyclerView and colours red every place where the current search key
 * appears inside each entry. The key is set separately through setKey and affects only rows bound
 * after that call. Tapping a row's text reports its bound position to the optional listener.
 */
package city.village.admin.cityvillage.nearby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import city.village.admin.cityvillage.R;

import java.util.List;

public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.KeywordViewHolder> {

    /**
     * Starts empty, so rows show no highlight until setKey is called.
     */
    String mKey = "";
    Context mContext;
    List<String> mDatas;
    private KeywordClickListener onItemClick;

    public KeywordAdapter(Context context, List<String> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void setOnItemClickListener(KeywordClickListener listener) {
        onItemClick = listener;
    }

    @Override
    public void onBindViewHolder(KeywordViewHolder holder, int position) {
        SpannableStringBuilder style = new SpannableStringBuilder(mDatas.get(position));

        String strDatas = mDatas.get(position);
        // Highlights every occurrence of the key; offset is the length already consumed
        int offset = 0;
        int startIndex;
        // An empty key is skipped because indexOf("") always matches at 0, so the loop would never
        // use up any text and would not end.
        if (!mKey.isEmpty()) {
            do {
                // Each search runs on the remaining tail, and offset maps the tail index back into
                // the full string. For "abcab" with key "ab", the first span covers 0 to 2; offset
                // becomes 2 and the tail "cab", so the second span covers 3 to 5.
                startIndex = strDatas.indexOf(mKey);
                if (startIndex >= 0) {
                    int endIndex = startIndex + mKey.length();
                    style.setSpan(new ForegroundColorSpan(Color.RED), offset + startIndex, offset + endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    offset += endIndex;
                    strDatas = strDatas.substring(endIndex);
                }
            } while (startIndex >= 0 && strDatas.length() > 0);
        }
        holder.tvName.setText(style);
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters declared on the item layout's root are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_key, null);
        return new KeywordViewHolder(view);
    }

    class KeywordViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_key_name);
        }
    }

    public interface KeywordClickListener {
        void onItemClick(int position);
    }
}
