/*
 * Feeds a list of Country objects into RecyclerView rows built from item_country, showing each
 * name in a chosen color with its flag, and reports a tapped row to a CountrySelectListener. Flags
 * are resolved lazily during binding, which writes the id back into the shared Country objects.
 * The list is held by reference, so changes to it appear only after the owner calls one of the
 * adapter's notify methods.
 */
package app.country;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.dranorex.tikchannel.R;

import app.country.picker.CountrySelectListener;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {


    /**
     * Caches the three row views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView flagView;
        public LinearLayout rootView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            flagView = itemView.findViewById(R.id.country_flag);
            titleView = itemView.findViewById(R.id.country_title);
            rootView = itemView.findViewById(R.id.rootView);


        }
    }

    public Context context;
    public List<Country> countries;

    public CountrySelectListener listener;

    public int textColor;

    public CountryAdapter(Context context, List<Country> countries, CountrySelectListener listener, int textColor) {
        this.context = context;
        this.countries = countries;
        this.listener = listener;
        this.textColor = textColor;

    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        Country country = countries.get(position);


        holder.titleView.setText(country.getName());
        // A textColor of 0 means no color was given and falls back to black.
        holder.titleView.setTextColor(textColor == 0 ? Color.BLACK : textColor);

        // The lookup runs again on each bind only while the id is still -1; after that the stored
        // id is reused.
        country.resolveFlag(context);
        if (country.getFlagResId() != -1) {
            holder.flagView.setImageResource(country.getFlagResId());
        }

        // The listener captures the Country bound at this position, so a tap reports that exact
        // object.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCountrySelected(country);
            }
        });
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_country, viewGroup, false);
        return new CountryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }
}
