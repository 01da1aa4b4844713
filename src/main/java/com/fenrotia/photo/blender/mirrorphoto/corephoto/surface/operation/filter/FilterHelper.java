/*
 * Builds the filter list from a string-array resource, with one comma-separated entry per filter
 * and a ReturnFilter always placed first.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FilterHelper
{
    private Context context;
    
    public FilterHelper(Context context)
    {
        this.context = context;
    }
    
    public List<IFilter> getFilters(int arrayResId)
    {
        List<IFilter> filters = new ArrayList<IFilter>();
        String[] entries = context.getResources().getStringArray(arrayResId);
        // Index 0 is always the ReturnFilter, so parsed entries start at index 1.
        filters.add(new ReturnFilter());
        for (String entry : entries)
        {
            // Needs at least nine fields: seven floats, then thumbnail file name and name; fewer
            // fields throw ArrayIndexOutOfBoundsException and a bad number throws
            // NumberFormatException.
            String[] args = entry.split(",");
            Filter filter = new Filter(Float.parseFloat(args[0].trim()), Float.parseFloat(args[1].trim()),
                Float.parseFloat(args[2].trim()), Float.parseFloat(args[3].trim()), Float.parseFloat(args[4].trim()),
                Float.parseFloat(args[5].trim()), Float.parseFloat(args[6].trim()), args[7], args[8]);
            filters.add(filter);
        }
        return filters;
    }
}
