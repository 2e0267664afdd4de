/*
 * Feeds intro slides to a RecyclerView from three array resources. The slide count is the length
 * of slides_images. Each bind uses its position to pick a drawable from that same array, plus a
 * header and description from the two string arrays. The header and description arrays therefore
 * need at least as many entries as slides_images.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ArrayResources;
import app.resources.LayoutResources;
import app.resources.ViewIds;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BoldTextView;

public class IntroSlidesAdapter  extends RecyclerView.Adapter
{
    public String[] headers, descriptions;
    public int[] images;
    public Context context;

    /**
     * All three arrays are loaded once here; only the drawable ids are read again on every bind.
     */
    public IntroSlidesAdapter(Context context) {
        this.context = context;
        headers = context.getResources().getStringArray(ArrayResources.slider_header);
        descriptions = context.getResources().getStringArray(ArrayResources.slider_desc);
        images = context.getResources().getIntArray(ArrayResources.slides_images);
    }

    public void bindSlide(SlideViewHolder holder, int pos)
    {
        Resources res = App.getAppContext().getResources();
        // result is not used
        App.getAppContext().getPackageName();

        // The drawable id is read through a TypedArray rather than the int array, and -1 is the
        // fallback when no resource exists at pos. recycle() releases the TypedArray after each
        // bind.
        TypedArray drawables = res.obtainTypedArray(ArrayResources.slides_images);
        holder.image.setImageResource(drawables.getResourceId(pos, -1));
        drawables.recycle();

        // Throws ArrayIndexOutOfBoundsException if the header or description array is shorter than
        // slides_images.
        holder.title.setText(headers[pos]);
        holder.description.setText(descriptions[pos]);
    }

    @Override
    public SlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.intro_adapter_layout, parent, false);
        return new SlideViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        // For example, five images give five slides, whatever the lengths of the string arrays.
        return images.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindSlide((SlideViewHolder) holder , position);
    }

    public class SlideViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView image;
        public BoldTextView title , description;

        public SlideViewHolder(View itemView)
        {
            super(itemView);
            image = itemView.findViewById(ViewIds.idl_image);
            title = itemView.findViewById(ViewIds.idl_title);
            description = itemView.findViewById(ViewIds.idl_desc);

        }
    }
}
