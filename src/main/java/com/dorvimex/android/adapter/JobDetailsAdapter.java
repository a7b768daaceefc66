/*
 * Builds the fixed list of rows for one job's details screen and draws them in a list. The
 * constructor turns the Job into a flat list of Item rows once: a header, then a contact section
 * with a phone row, an e-mail row or both, then a files section with one link row per file. Later
 * changes to the job's contacts or files are not picked up. getItemViewType maps each Item's
 * string type to one of four view types, and getView inflates or rebinds the matching binding. The
 * header is drawn from the job itself by bindHeader.
 */
package com.dorvimex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.dorvimex.android.R;
import com.dorvimex.android.databinding.JobDetailsFileItemBinding;
import com.dorvimex.android.databinding.JobDetailsHeaderBinding;
import com.dorvimex.android.databinding.JobDetailsItemBinding;
import com.dorvimex.android.databinding.JobDetailsSectionItemBinding;
import com.dorvimex.android.model.Job;
import com.dorvimex.android.util.DateUtils;
import com.dorvimex.android.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one job: a header like the job's row in the list, then the contact section (phone
 * and e-mail) and the files section, each only when the job has something to put in it.
 */
public class JobDetailsAdapter extends BaseAdapter {
    /**
     * These tags are kept in Item.mType and compared as strings by getItemViewType. Any tag other
     * than header, section or link falls into view type 2.
     */
    private static final String TYPE_HEADER = "header";
    private static final String TYPE_SECTION = "section";
    private static final String TYPE_PHONE = "phone";
    private static final String TYPE_EMAIL = "email";
    private static final String TYPE_LINK = "link";

    private Context mContext;
    private LayoutInflater mInflater;
    private Job mJob;
    private List<Item> mObjects;

    /**
     * One row: its type (header, section, phone, email or link), the text it shows and the value
     * that a tap acts on (the number, the address, the file's URL).
     */
    public static class Item {
        /**
         * mKey is the label text: the section title, the row label or the file title. mValue is
         * what a tap acts on. Header and section rows carry a null value, and the header also has
         * a null key.
         */
        private String mType, mKey, mValue;

        public Item(String type, String key, String value) {
            mType = type;
            mKey = key;
            mValue = value;
        }

        public String getType() {
            return mType;
        }

        public String getKey() {
            return mKey;
        }

        public String getValue() {
            return mValue;
        }
    }

    public JobDetailsAdapter(Context context, Job job) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mJob = job;
        mObjects = new ArrayList<Item>();
        // The header is always added first, so position 0 is view type 0 for every job.
        mObjects.add(new Item(TYPE_HEADER, null, null));

        // The contact heading is added when at least one of phone or e-mail is non-null. A job
        // with only a phone gets the heading and a phone row, with no e-mail row.
        if (job.getPhone() != null || job.getEmail() != null) {
            mObjects.add(new Item(TYPE_SECTION, context.getString(R.string.job_details_contact), null));
            if (job.getPhone() != null) {
                mObjects.add(new Item(TYPE_PHONE, context.getString(R.string.job_details_phone), job.getPhone()));
            }
            if (job.getEmail() != null) {
                mObjects.add(new Item(TYPE_EMAIL, context.getString(R.string.job_details_email), job.getEmail()));
            }
        }

        // getFiles is used without a null check. An empty list adds neither the files heading nor
        // any link row.
        if (!job.getFiles().isEmpty()) {
            mObjects.add(new Item(TYPE_SECTION, context.getString(R.string.job_details_files), null));
            for (Job.File file : job.getFiles()) {
                mObjects.add(new Item(TYPE_LINK, file.getTitle(), file.getUrl()));
            }
        }
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Item getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Row types are 0 header, 1 section, 2 phone or e-mail, 3 file; a recycled view is always of
     * the row's own type.
     */
    @Override
    public int getItemViewType(int position) {
        String type = getItem(position).getType();
        // For a job with a phone and two files, the rows are header, section, phone, section,
        // link, link, which gives the types 0, 1, 2, 1, 3, 3.
        return type.equals(TYPE_HEADER) ? 0 : type.equals(TYPE_SECTION) ? 1 : type.equals(TYPE_LINK) ? 3 : 2;
    }

    @Override
    public int getViewTypeCount() {
        // This has to match the four values getItemViewType returns, 0 to 3, so that the list
        // hands back recycled views of the right layout.
        return 4;
    }

    /**
     * Only the phone, e-mail and file rows can be tapped.
     */
    @Override
    public boolean isEnabled(int position) {
        int viewType = getItemViewType(position);
        return viewType == 2 || viewType == 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);
        switch (getItemViewType(position)) {
            case 0:
                // A convertView passed in here comes from a row of the same view type, so binding
                // it as a header is valid.
                JobDetailsHeaderBinding header = convertView == null
                        ? JobDetailsHeaderBinding.inflate(mInflater, parent, false) : JobDetailsHeaderBinding.bind(convertView);
                bindHeader(header);
                return header.getRoot();
            case 1:
                JobDetailsSectionItemBinding section = convertView == null
                        ? JobDetailsSectionItemBinding.inflate(mInflater, parent, false) : JobDetailsSectionItemBinding.bind(convertView);
                section.infoKey.setText(item.getKey());
                return section.getRoot();
            case 3:
                JobDetailsFileItemBinding file = convertView == null
                        ? JobDetailsFileItemBinding.inflate(mInflater, parent, false) : JobDetailsFileItemBinding.bind(convertView);
                file.infoKey.setText(item.getKey());
                return file.getRoot();
            default:
                JobDetailsItemBinding info = convertView == null
                        ? JobDetailsItemBinding.inflate(mInflater, parent, false) : JobDetailsItemBinding.bind(convertView);
                // Only phone and e-mail rows reach the default branch, so any row that is not a
                // phone row gets the e-mail icon.
                info.infoIcon.setImageResource(item.getType().equals(TYPE_PHONE) ? R.drawable.ic_job_phone : R.drawable.ic_job_email);
                info.infoKey.setText(item.getKey());
                info.infoValue.setText(item.getValue());
                return info.getRoot();
        }
    }

    /**
     * Fills the header as JobsAdapter fills the job's row: title, time, type, organisation, posts
     * count and status, with the same colours.
     */
    private void bindHeader(JobDetailsHeaderBinding header) {
        // right-to-left mark so the title is laid out RTL
        header.articleTitle.setText("\u200f" + mJob.getTitle());
        header.jobPublishAt.setText(DateUtils.getRelativeDateTimeString(mContext, mJob.getPublishedAt()));
        header.jobType.setText(mJob.getType());
        header.jobOrganisation.setText(mJob.getOrganisationName());

        int postsCount = mJob.getPostsCount();
        // The plural string is used only for 2 through 10 posts. Counts of 1, or 11 and more, use
        // the single form; for example, 12 formats single_job_posts with 12.
        header.jobPostsCount.setText(mContext.getString(postsCount >= 2 && postsCount <= 10
                ? R.string.plural_job_posts : R.string.single_job_posts, postsCount));
        // A count of 0 hides the separator and the count with INVISIBLE rather than GONE, so they
        // still take up their space in the header.
        header.infoSeparator.setVisibility(postsCount == 0 ? View.INVISIBLE : View.VISIBLE);
        header.jobPostsCount.setVisibility(postsCount == 0 ? View.INVISIBLE : View.VISIBLE);

        // The type colour is set to 0.75 alpha and then scaled by scaleColorToDefaultBG. The same
        // value tints the type badge and is the logo's placeholder while Glide loads it.
        int typeColor = UIUtils.scaleColorToDefaultBG(UIUtils.setColorAlpha(Job.getTypeColor(mJob.getType()), 0.75f));
        ((GradientDrawable) header.jobType.getBackground()).setColor(typeColor);

        Glide.with(mContext).load(mJob.getOrganisationLogo())
                .centerCrop()
                .placeholder(new ColorDrawable(typeColor))
                .crossFade()
                .into(header.articleImage);

        // The badge starts with a default colour and empty text. Each known status overrides them,
        // except that "canceled" changes only the text. Any other status keeps the default colour
        // and shows no text.
        String statusColor = "#F44336";
        String statusText = "";
        if (mJob.getStatus().equals("active")) {
            statusColor = "#4CAF50";
            // An active job with a deadline above 0 shows the time left until it. Otherwise it
            // shows a fixed label instead.
            statusText = mJob.getDeadline() > 0
                    ? DateUtils.getDeadlineRelativeDateTimeString(mContext, mJob.getDeadline()) : "مفتوح";
        } else if (mJob.getStatus().equals("ended")) {
            statusColor = "#9E9E9E";
            statusText = "انتهى";
        } else if (mJob.getStatus().equals("canceled")) {
            statusText = "ألغيت";
        } else if (mJob.getStatus().equals("postponed")) {
            statusColor = "#FF9800";
            statusText = "تأجل";
        }
        // The status colour gets the same alpha and background scaling as the type colour.
        int statusColorNumber = UIUtils.scaleColorToDefaultBG(UIUtils.setColorAlpha(Color.parseColor(statusColor), 0.75f));
        ((GradientDrawable) header.jobStatus.getBackground()).setColor(statusColorNumber);
        header.jobStatus.setText(statusText);
    }
}
