/*
 * Adapts a list of LanguageModel entries for a list view. Rows are reused through convertView, and
 * the title and tick are set from the model on each bind. The item id is simply the position.
 */
package com.quavorio.akg.headphone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.entity.LanguageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the app language list: the language's own name and a tick on the chosen one.
 */
public class LanguageSelectedAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Empty until setDatas is called, so the list shows no rows before then.
     */
    private List<LanguageModel> datas = new ArrayList<>();

    public LanguageSelectedAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<LanguageModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public LanguageModel getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when there is no recycled one. A reused row has both its title and
        // tick overwritten below, so no earlier language's state is left on it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_language, parent, false);
        }
        LanguageModel item = datas.get(position);
        TextView title = convertView.findViewById(R.id.languageTitleText);
        ImageView checked = convertView.findViewById(R.id.languageCheckedImage);
        title.setText(item.getmTitle());
        // INVISIBLE rather than GONE keeps the tick's space in every row.
        checked.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
