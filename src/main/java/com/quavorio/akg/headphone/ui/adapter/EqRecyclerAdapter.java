/*
 * Shows a list of EQModel entries as tiles and reports taps to one listener as adapter positions.
 * The adapter never changes selection itself. The highlight comes from each model's isSelected
 * flag, so the listener's owner must update the models and hand the list back through setEqModels
 * to move it. setSelectedIndex sends a selection made in code through the same callback a tap
 * uses.
 */
package com.quavorio.akg.headphone.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.entity.EQModel;
import com.quavorio.akg.headphone.interfaces.OnEqItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of EQ presets: one tile per stored EQ, the selected one highlighted, and a "+" tile
 * (isPlusItem) to create a custom EQ.
 */
public class EqRecyclerAdapter extends RecyclerView.Adapter<EqRecyclerAdapter.EqViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setEqModels is called.
     */
    private List<EQModel> eqModels = new ArrayList<>();
    private OnEqItemSelectedListener onEqSelectedListener;

    public void setEqModels(List<EQModel> eqModels) {
        // The caller's list is kept by reference, and every tile is rebound.
        this.eqModels = eqModels;
        notifyDataSetChanged();
    }

    public void setOnEqSelectedListener(OnEqItemSelectedListener listener) {
        this.onEqSelectedListener = listener;
    }

    /**
     * Selects the tile at index as a tap on it would.
     */
    public void setSelectedIndex(int index) {
        // An index outside the list, such as -1 or size(), is ignored and the listener is not
        // called.
        if (index < 0 || index >= eqModels.size()) {
            return;
        }
        if (onEqSelectedListener != null) {
            onEqSelectedListener.onSelected(index);
        }
    }

    @NonNull
    @Override
    public EqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_eq_preset, parent, false);
        return new EqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EqViewHolder holder, int position) {
        EQModel model = eqModels.get(position);
        if (model.isPlusItem) {
            holder.eqNameText.setText(R.string.eq_add_custom);
        } else {
            holder.eqNameText.setText(model.eqName);
        }
        holder.eqNameText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                model.isSelected ? R.color.main_color : R.color.white));
        // Sets the view's selected state as well as the text colour, so both follow isSelected.
        holder.itemView.setSelected(model.isSelected);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound position, because the item
            // may have moved since it was bound. NO_POSITION means the item is being removed, and
            // that tap is dropped.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && onEqSelectedListener != null) {
                onEqSelectedListener.onSelected(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return eqModels.size();
    }

    static class EqViewHolder extends RecyclerView.ViewHolder {
        final TextView eqNameText;

        EqViewHolder(View itemView) {
            super(itemView);
            eqNameText = itemView.findViewById(R.id.eqItemNameText);
        }
    }
}
