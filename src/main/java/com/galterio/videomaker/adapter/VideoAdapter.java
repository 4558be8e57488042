/*
 * Drives the grid of video effects, saved videos and native ads shown by HomeActivity and
 * CreateVideoActivity. Each position gets a view type from its index, with every fifth slot an ad.
 * onCreateViewHolder inflates a video or ad row for it, and onBindViewHolder fills the row
 * according to which activity owns the context and whether createMode is set. Video rows read the
 * shared state selectedPosition, progessOverlay, downloading and progressText to decide whether
 * play controls or progress text show. Favorites live in an ORMLite table of EffectClass rows
 * matched by name.
 */
package com.galterio.videomaker.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.galterio.videomaker.R;
import com.galterio.videomaker.dashboard.CreateVideoActivity;
import com.galterio.videomaker.dashboard.HomeActivity;
import com.galterio.videomaker.dashboard.VideoPlayActivity;
import com.galterio.videomaker.model.EffectClass;

import app.clicks.VideoItemClickListener;
import app.clicks.VideoPreviewClickListener;
import app.clicks.VideoResetTask;
import app.effect.db.EffectDbHelper;
import app.utils.BitmapUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Cast to Activity, HomeActivity or CreateVideoActivity in several methods, so it must be one
     * of these activities.
     */
    public final Context context;
    /**
     * -1 marks no selected row, since no adapter position equals it; rows compare their position
     * with it to choose progress text over play controls.
     */
    public int selectedPosition = -1;
    /**
     * When true, updateProgressVisibility first hides the progress text and play controls of each
     * row it binds.
     */
    public boolean progessOverlay = false;
    /**
     * bindItem appends the four bottom drawables in repeating order and reads the entry at the
     * row's position.
     */
    public ArrayList<Integer> bottomImageResIds = new ArrayList<>();
    /**
     * Percentage text without the sign; updateProgressVisibility appends % on the selected row
     * while downloading.
     */
    public String progressText;
    /**
     * Holds EffectClass models for video rows and the ad object, or null, for ad rows. In
     * CreateVideoActivity without createMode, the video entries are loaded directly by Glide and
     * passed to the player as their String.valueOf text.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public boolean downloading = false;
    /**
     * Overwritten by updateDownloadState on each video bind, so it holds the path for the most
     * recently bound row.
     */
    public String currentVideoPath;
    public boolean createMode = false;
    public UnifiedNativeAd nativeAd;
    /**
     * Set by acquireClickLock; while true, taps on a row's image do nothing.
     */
    public boolean clickLocked = false;
    /**
     * Opened lazily through OpenHelperManager by isEffectSaved or removeFavorite and then reused
     * by both.
     */
    public EffectDbHelper effectDbHelper = null;

    // Lets only one click through every 1.5 seconds.
    public static boolean acquireClickLock(VideoAdapter adapter) {
        if (adapter.clickLocked) return false;
        adapter.clickLocked = true;
        // new Handler() uses the calling thread's Looper, so this must run on a thread that has
        // one, such as the UI thread where the click handlers run. VideoResetTask is posted to run
        // 1500 ms later.
        new Handler().postDelayed(new VideoResetTask(adapter), 1500);
        return true;
    }

    /**
     * Clearing downloading turns off the download branch of updateProgressVisibility.
     * notifyItemRangeChanged(pos, 1) rebinds only the row at pos, so a previously selected row
     * keeps its look until it is rebound.
     */
    public void setSelectedPosition(int pos, boolean isOverLay) {
        this.selectedPosition = pos;
        this.progessOverlay = isOverLay;
        downloading = false;
        notifyItemRangeChanged(pos, 1);
    }

    @Override
    public int getItemViewType(int position) {

        // Only positions 4, 9, 14 and so on are ads, because (position + 1) % 5 is 0 there. For
        // example, 9 gives 10 % 5 = 0, while 0 gives 1 and stays a video.
        if (position == 0) {
            return HomeActivity.ItemType.VIDEO_TYPE.value;
        } else if (position == 4) {
            return HomeActivity.ItemType.NATIVE_AD_TYPE.value;
        }

        return (position + 1) % 5 == 0 ? HomeActivity.ItemType.NATIVE_AD_TYPE.value : HomeActivity.ItemType.VIDEO_TYPE.value;
    }

    // Puts the native ad in place of every fifth item.
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // Walks the current items and swaps the entry at each index that getItemViewType treats as
        // an ad (4, 9, 14, ...) for the ad, notifying that row; items added afterwards are not
        // touched.
        for (int i = 0; i < items.size(); i++) {
            if (i == 4) {
                items.remove(i);
                items.add(i, nativeAd);
                notifyItemChanged(i);
            }
            if ((i + 1) % 5 == 0) {
                items.remove(i);
                items.add(i, nativeAd);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Row holder for video items; ButterKnife.bind fills its fields in the constructor, so they
     * are set before any bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video_image)
        public ImageView videoImageView;

        @BindView(R.id.iv_download)
        public ImageView downloadVideo;

        @BindView(R.id.iv_play_video)
        public ImageView playVideo;

        @BindView(R.id.tv_progress)
        public TextView tvProgress;

        @BindView(R.id.ll_action_layout)
        public LinearLayout playerLayout;

        @BindView(R.id.tv_video_name)
        public TextView videoName;

        @BindView(R.id.rl_black_layer)
        public RelativeLayout blackLayer;

        @BindView(R.id.iv_bottom_image)
        public ImageView bottomImage;

        @BindView(R.id.ib_fav_lick)
        public ImageView favoriteBtn;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * createMode matters only under CreateVideoActivity, where it picks between effect rows and
     * finished-video rows.
     */
    public VideoAdapter(Context context, boolean createMode) {

        this.context = context;
        this.createMode = createMode;
    }

    /**
     * Registers the media and headline views with the UnifiedNativeAdView so that setNativeAd in
     * onBindViewHolder can fill them; the two layouts switch between the live ad and static text.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public UnifiedNativeAdView adView;
        public LinearLayout adLayout;
        public LinearLayout adStaticTextLayout;

        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

            adLayout = adView.findViewById(R.id.ll_ad_layout);
            adStaticTextLayout = adView.findViewById(R.id.ll_ad_static_text_layout);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIDEO_TYPE gets the ad layout.
        if (HomeActivity.ItemType.fromValue(viewType) == HomeActivity.ItemType.VIDEO_TYPE) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.adapter_video_item, parent, false);
            return new MyViewHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.adapter_native_ad, parent, false);
            return new NativeAdViewHolder(view);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Sizes the thumbnail and its dark overlay for a two-column grid: half the screen width minus
     * 16 dp, with a 9:16 portrait height. For example, a 1080 px wide screen at density 2.75 (16
     * dp = 44 px) gives 540 - 44 = 496, and a height of 496 * 16 / 9 = 881 px after integer
     * division. Only the heights are set.
     */
    public final void setVideoImageSize(final MyViewHolder holder) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int wantedWidth = (width / 2) - (int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        ((Activity) context).getResources().getDisplayMetrics());

        int wantedHeight = wantedWidth * 16 / 9;

        ViewGroup.LayoutParams layoutParams = holder.videoImageView.getLayoutParams();
        ViewGroup.LayoutParams layoutParamsBlack = holder.blackLayer.getLayoutParams();
        layoutParams.height = wantedHeight;
        layoutParamsBlack.height = wantedHeight;
        holder.videoImageView.setLayoutParams(layoutParams);
        holder.blackLayer.setLayoutParams(layoutParamsBlack);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The switch applies the same index rule as getItemViewType, so each holder cast matches
        // the type onCreateViewHolder built for that position.
        switch (HomeActivity.ItemType.fromValue(getItemViewType(position))) {
            case VIDEO_TYPE:

                // Home rows bind an EffectClass model; under any context other than HomeActivity
                // or CreateVideoActivity, video rows are left as inflated.
                if (context instanceof HomeActivity) {
                    MyViewHolder viewHolder = (MyViewHolder) holder;
                    EffectClass model = (EffectClass) items.get(position);
                    updateProgressVisibility(viewHolder, position);
                    for (int i = 0; i < items.size(); i++) {
                        model.setFavorited(false);
                    }
                    bindItem(viewHolder, position, model, context);
                    viewHolder.downloadVideo.setOnClickListener(new VideoItemClickListener(this, context, position, viewHolder));
                    viewHolder.playVideo.setOnClickListener(new VideoPreviewClickListener(this, position, context));
                    updateDownloadState(viewHolder, model, position, context);
                    viewHolder.videoImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap opens image selection only if the click lock was free, no
                            // download is running, and both the progress text and play controls
                            // are hidden, as updateDownloadState leaves them when the video file
                            // already exists.
                            if (acquireClickLock(VideoAdapter.this)) {
                                if (!downloading && viewHolder.tvProgress.getVisibility() == View.GONE && viewHolder.playerLayout.getVisibility() == View.GONE) {
                                    ((HomeActivity) context).startImageSelection(model, false);
                                }
                            }
                        }
                    });
                } else if (context instanceof CreateVideoActivity) {
                    MyViewHolder viewHolder = (MyViewHolder) holder;
                    // Without createMode the rows show finished videos: the overlay is hidden, the
                    // item is loaded as the image, and a tap opens the player in MY_CREATION mode.
                    if (!createMode) {
                        viewHolder.blackLayer.setVisibility(View.GONE);
                        setVideoImageSize(viewHolder);
                        Glide.with(context)
                                .load(items.get(position))
                                .thumbnail(0.1f)
                                .placeholder(R.drawable.ic_video_placeholder).into(viewHolder.videoImageView);

                        // currentScreen is static, so this value is seen by all code reading
                        // VideoPlayActivity.currentScreen until something assigns it again.
                        VideoPlayActivity.currentScreen = VideoPlayActivity.ScreenMode.MY_CREATION;
                        viewHolder.videoImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((CreateVideoActivity) context).startVideoPlayer(null, String.valueOf(items.get(position)), VideoPlayActivity.ScreenMode.MY_CREATION);
                            }
                        });
                    } else {
                        // With createMode the rows behave like the Home ones, except that the
                        // image tap does not check the downloading flag.
                        EffectClass videoModel = (EffectClass) items.get(position);
                        updateProgressVisibility(viewHolder, position);
                        bindItem(viewHolder, position, videoModel, context);
                        viewHolder.downloadVideo.setOnClickListener(new VideoItemClickListener(this, context, position, viewHolder));
                        viewHolder.playVideo.setOnClickListener(new VideoPreviewClickListener(this, position, context));
                        updateDownloadState(viewHolder, videoModel, position, context);
                        viewHolder.videoImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (acquireClickLock(VideoAdapter.this)) {
                                    if (viewHolder.tvProgress.getVisibility() == View.GONE && viewHolder.playerLayout.getVisibility() == View.GONE)
                                        ((CreateVideoActivity) context).startImageSelection(videoModel, false);
                                }
                            }
                        });
                    }


                }
                break;
            case NATIVE_AD_TYPE:
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                // An ad row shows the live ad only when its item slot is non-null and an ad has
                // been loaded; otherwise the static text layout takes its place.
                if (items.get(position) != null && nativeAd != null) {
                    nativeAdViewHolder.adLayout.setVisibility(View.VISIBLE);
                    nativeAdViewHolder.adStaticTextLayout.setVisibility(View.GONE);
                    ((TextView) nativeAdViewHolder.adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    nativeAdViewHolder.adView.setNativeAd(nativeAd);
                } else {
                    nativeAdViewHolder.adLayout.setVisibility(View.GONE);
                    nativeAdViewHolder.adStaticTextLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * The last if/else sets the final visibility on every call: the selected row shows tvProgress
     * and hides the play controls, and any other row gets the reverse. The earlier branches matter
     * for the text: while downloading, the selected row shows progressText plus %, so "42" shows
     * as 42%.
     */
    public final void updateProgressVisibility(MyViewHolder viewHolder, int position) {
        if (progessOverlay) {
            if (viewHolder.tvProgress.getVisibility() == View.VISIBLE) {

            }
            viewHolder.tvProgress.setVisibility(View.GONE);
            viewHolder.playerLayout.setVisibility(View.GONE);
        }
        if (downloading) {
            if (selectedPosition == position) {
                viewHolder.tvProgress.setText(progressText + "%");
            } else {
                viewHolder.tvProgress.setVisibility(View.GONE);
                viewHolder.playerLayout.setVisibility(View.GONE);
            }
        }
        if (selectedPosition == position) {
            viewHolder.playerLayout.setVisibility(View.GONE);
            viewHolder.tvProgress.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playerLayout.setVisibility(View.VISIBLE);
            viewHolder.tvProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a video row from an EffectClass with its size, image, name, bottom strip and heart
     * icon. The heart shows liked when a row with the same name is in the favorites table.
     */
    public final void bindItem(MyViewHolder holder, int position, final EffectClass model, Context context) {

        setVideoImageSize(holder);

        for (int i = 0; i < items.size(); i++) {
            bottomImageResIds.add(R.drawable.img_bottom_1);
            bottomImageResIds.add(R.drawable.img_bottom_2);
            bottomImageResIds.add(R.drawable.img_bottom_3);
            bottomImageResIds.add(R.drawable.img_bottom_4);
        }

        // thumbnail(0.1f) first shows the image at a tenth of its size while the full one loads;
        // the placeholder shows until either arrives.
        Glide.with(context)
                .load(model.getImage_url())
                .thumbnail(0.1f)
                .placeholder(R.drawable.ic_video_placeholder).into(holder.videoImageView);
        holder.videoName.setText(model.getName());
        // The list repeats the four drawables in order, so position p gets drawable (p mod 4) + 1;
        // for example, position 5 gets img_bottom_2.
        holder.bottomImage.setImageResource(bottomImageResIds.get(position));

        if (isEffectSaved(model)) {
            holder.favoriteBtn.setImageResource(R.drawable.ic_heart_liked);
        } else {
            holder.favoriteBtn.setImageResource(R.drawable.ic_heart_unliked);
        }

        // On Home the heart toggles: the icon flips at once, then the stored row is removed or
        // added. Under CreateVideoActivity a tap only removes, which also calls removeEffectAt on
        // the activity with this position; the icon is not changed there.
        holder.favoriteBtn.setOnClickListener(v -> {

            if (context instanceof HomeActivity) {
                if (isEffectSaved(model)) {
                    holder.favoriteBtn.setImageResource(R.drawable.ic_heart_unliked);
                    removeFavorite(model, position, context);
                } else {
                    holder.favoriteBtn.setImageResource(R.drawable.ic_heart_liked);
                    try {
                        addFavorite(model);
                    } catch (android.database.SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (context instanceof CreateVideoActivity) {
                if (isEffectSaved(model)) {
                    removeFavorite(model, position, context);
                }
            }

        });
    }

    /**
     * Stores a copy of the model's fields as a new row. It uses its own helper instance, not the
     * effectDbHelper field, and closes it when done.
     */
    public final void addFavorite(EffectClass model) {

        EffectDbHelper effectDbHelper = new EffectDbHelper(context);
        Dao<EffectClass, Integer> effectDao = null;

        try {
            effectDao = effectDbHelper.getEffectDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        EffectClass effectClass = new EffectClass();
        effectClass.setId(model.getId());
        effectClass.setName(model.getName());
        effectClass.setAsset_name(model.getAsset_name());
        effectClass.setImage_url(model.getImage_url());
        effectClass.setVideo_url(model.getVideo_url());
        effectClass.setAsset_url(model.getAsset_url());
        effectClass.setWidth(model.getWidth());
        effectClass.setHeight(model.getHeight());
        effectClass.setFavorited(model.getIsFavorited());
        effectClass.setIs_image(model.getIs_image());
        effectClass.setEffectType(1);
        BaseDaoImpl<EffectClass, Integer> dao = (BaseDaoImpl<EffectClass, Integer>) effectDao;

        try {
            dao.create(effectClass);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        effectDbHelper.close();
    }

    /**
     * Answers by scanning every stored row and comparing names, not ids, so any row with the
     * model's name counts. Database errors give false, and so do an empty table or a null model
     * name.
     */
    public final boolean isEffectSaved(EffectClass model) {
        boolean isEffectSaved = false;
        Dao<EffectClass, Integer> effectDao;
        try {
            if (effectDbHelper == null) {
                // Fetched from OpenHelperManager once and kept in the field for later calls.
                effectDbHelper = OpenHelperManager.getHelper(context, EffectDbHelper.class);
            }
            effectDao = effectDbHelper.getEffectDao();
        } catch (SQLException | android.database.SQLException e) {
            e.printStackTrace();
            return false;
        }

        final BaseDaoImpl<EffectClass, Integer> dao = (BaseDaoImpl<EffectClass, Integer>) effectDao;
        try {
            final List<EffectClass> dbEffects = dao.queryForAll();
            for (int i = 0; i < dbEffects.size(); i++) {
                String name = dbEffects.get(i).getName();

                if (name == null || model.getName() == null) {
                    return false;
                }

                if (name.equals(model.getName())) {
                    isEffectSaved = true;

                }

            }
        } catch (SQLException | android.database.SQLException e) {
            e.printStackTrace();
        }
        return isEffectSaved;
    }

    /**
     * Builds the expected local path of the row's video from the activity's folder and a file name
     * derived from the asset name. If that file exists, both the play controls and the progress
     * text are hidden. Otherwise the play controls show on every row but the selected one, whose
     * progress text stays as updateProgressVisibility set it.
     */
    public final void updateDownloadState(MyViewHolder holder, EffectClass model, int position, Context context) {

        if (model == null) return;

        // Any context that is not a HomeActivity is cast to CreateVideoActivity, so callers must
        // pass one of the two.
        if (context instanceof HomeActivity) {
            currentVideoPath = BitmapUtils.getFolderPath((HomeActivity) context) + BitmapUtils.getFileName(model.getAsset_name());
        } else {
            currentVideoPath = BitmapUtils.getFolderPath((CreateVideoActivity) context) + BitmapUtils.getFileName(model.getAsset_name());
        }


        File video = new File(currentVideoPath);
        if (video.exists()) {
            holder.playerLayout.setVisibility(View.GONE);
            holder.tvProgress.setVisibility(View.GONE);

        } else {
            if ((selectedPosition == position)) {
                holder.playerLayout.setVisibility(View.GONE);
            } else {
                holder.playerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true when BitmapUtils reports a network; otherwise it shows the no-internet toast
     * and returns false, so callers can stop early.
     */
    public final boolean checkNetwork(Context context) {
        if (!BitmapUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Deletes every stored row whose name column equals the model's name, then under
     * CreateVideoActivity asks the activity to remove the item at position. A database error
     * before that call is printed and skips it.
     */
    public final void removeFavorite(EffectClass model, int position, Context context) {

        Dao<EffectClass, Integer> videoDao;

        try {
            if (effectDbHelper == null) {
                // The helper is fetched with the adapter's own context; the context argument only
                // picks the activity branch below.
                effectDbHelper = OpenHelperManager.getHelper(this.context,
                        EffectDbHelper.class);
            }

            videoDao = effectDbHelper.getEffectDao();
        } catch (SQLException | android.database.SQLException e) {
            e.printStackTrace();
            return;
        }

        final BaseDaoImpl<EffectClass, Integer> dao = (BaseDaoImpl<EffectClass, Integer>) videoDao;

        try {
            final List<EffectClass> videos = dao.queryForAll();


            for (int i = 0; i < videos.size(); i++) {
                DeleteBuilder<EffectClass, Integer> deleteBuilder = dao.deleteBuilder();
                deleteBuilder.where().eq("name", model.getName());
                deleteBuilder.delete();
            }


            if (context instanceof CreateVideoActivity) {
                ((CreateVideoActivity) context).removeEffectAt(position);
            }
        } catch (SQLException | android.database.SQLException e) {
            e.printStackTrace();
        }
    }
}
