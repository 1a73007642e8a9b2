/*
 * Binds a list of chat Message objects to a RecyclerView, giving each one a row layout: a date
 * header, a custom or channel-custom notice, a call entry, or an incoming or outgoing bubble. An
 * ordinary bubble is filled in this order: its text, a reply preview looked up in the local
 * message database, delivery ticks, side alignment, and the attachment area. A tap on an
 * attachment first goes through the storage permission listener. It then either opens the local
 * file or starts a download, and the download callbacks drive the row's progress bar and finally
 * swap the message into the shared list. The Context is cast to FragmentActivity, Activity,
 * BaseActivity and OnClickReplyInterface, so the host screen must be all four. A long-press menu
 * filters the entries of a string array for each message and reports the chosen entry, with the
 * row position, to an optional listener.
 */
package com.quavodor.chat.modules.chat.controller.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LayoutDirection;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.attachment.AttachmentManager;
import com.applozic.mobicomkit.api.attachment.FileClientService;
import com.applozic.mobicomkit.api.attachment.FileMeta;
import com.applozic.mobicomkit.api.conversation.ApplozicConversation;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicomkit.contact.MobiComVCFParser;
import com.applozic.mobicomkit.contact.VCFContactData;
import com.applozic.mobicomkit.exception.ApplozicException;
import com.applozic.mobicomkit.listners.MediaDownloadProgressHandler;
import com.applozic.mobicommons.commons.core.utils.DateUtils;
import com.applozic.mobicommons.commons.core.utils.LocationUtils;
import com.applozic.mobicommons.commons.core.utils.Utils;
import com.applozic.mobicommons.commons.image.ImageCache;
import com.applozic.mobicommons.commons.image.ImageLoader;
import com.applozic.mobicommons.commons.image.ImageUtils;
import com.applozic.mobicommons.file.FileUtils;
import com.applozic.mobicommons.json.GsonUtils;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;
import com.bumptech.glide.Glide;
import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.modules.chat.MNStoragePermission;
import com.quavodor.chat.modules.chat.MNStoragePermissionListener;
import com.quavodor.chat.modules.chat.controller.activities.FullScreenImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChattingAdapter extends RecyclerView.Adapter {

    private static final int ITEM = 100;
    private static final int LOADING = 200;
    /**
     * Used only to load the replied-to message by the key stored in a message's AL_REPLY metadata.
     */
    MessageDatabaseService messageDatabaseService;
    /**
     * The constructor replaces this empty list with the caller's list, and getMessageList hands
     * that same reference back, so the caller and the adapter change one list. Indexes in it are
     * adapter positions, and setChatItemAlignment reads the element before each bubble to group
     * consecutive messages.
     */
    private List<Message> messageList = new ArrayList<>();
    private Context context;
    private Channel channel;
    private boolean isLoadingAdded = false;
    private AppContactService appContactService;
    private FileClientService fileClientService;
    private ContextMenuClickListener contextMenuClickListener;
    /**
     * Its processBitmap casts the data to String, so every loadImage call on it must pass a
     * String; here that is the static map reference for a location reply.
     */
    public ImageLoader loadImage;
    /**
     * In-memory bitmap cache keyed by message key string, used to keep generated video thumbnails
     * so they are not rebuilt on every bind.
     */
    private ImageCache imageCache;
    /**
     * Its processBitmap casts the data to Message, so callers pass the whole message, as the reply
     * preview does.
     */
    private ImageLoader imageThumbnailLoader;
    /**
     * Consulted before any attachment is opened or downloaded; see initImageClicks.
     */
    private MNStoragePermissionListener mnStoragePermissionListener;

    public ChattingAdapter(Context context, List<Message> messageList, Channel channel, MNStoragePermissionListener mnStoragePermissionListener) {
        this.context = context;
        this.messageList = messageList;
        this.channel = channel;
        this.appContactService = new AppContactService(context);
        this.mnStoragePermissionListener = mnStoragePermissionListener;
        this.messageDatabaseService = new MessageDatabaseService(context);
        this.fileClientService = new FileClientService(context);
        // The cast requires the context to be a FragmentActivity; the same 0.1f argument is passed
        // again when each loader gets its cache.
        this.imageCache = ImageCache.getInstance(((FragmentActivity) context).getSupportFragmentManager(), 0.1f);
        loadImage = new ImageLoader(context, ImageUtils.getLargestScreenDimension((Activity) context)) {
            @Override
            protected Bitmap processBitmap(Object data) {
                return fileClientService.loadMessageImage(context, (String) data);
            }
        };
        // Fade-in is off for both loaders, so recycled rows show the new bitmap at once.
        loadImage.setImageFadeIn(false);
        loadImage.addImageCache(((FragmentActivity) context).getSupportFragmentManager(), 0.1f);
        imageThumbnailLoader = new ImageLoader(context, ImageUtils.getLargestScreenDimension((Activity) context)) {
            @Override
            protected Bitmap processBitmap(Object data) {
                // The requested thumbnail size comes from the non-relative layout params: the
                // screen width minus twice the 60dp margin, with the WRAP_CONTENT constant passed
                // as the height.
                return fileClientService.loadThumbnailImage(context, (Message) data, getImageLayoutParam(false).width, getImageLayoutParam(false).height);
            }
        };
        imageThumbnailLoader.setImageFadeIn(false);
        imageThumbnailLoader.addImageCache(((FragmentActivity) context).getSupportFragmentManager(), 0.1f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation needs the system inflater service; when it is missing no holder is built.
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (vi == null) {
            return null;
        }
        View view;
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            // Incoming and outgoing rows inflate the same layout and holder; which side a bubble
            // sits on is decided only at bind time in setChatItemAlignment.
            case CHAT_VIEW_TYPE.INCOMING:
                view = vi.inflate(R.layout.doubt_chat_message_view, parent, false);
                viewHolder = new ChatMessageViewHolder(view);
                break;
            case CHAT_VIEW_TYPE.OUTGOING:
                view = vi.inflate(R.layout.doubt_chat_message_view, parent, false);
                viewHolder = new ChatMessageViewHolder(view);
                break;
            case CHAT_VIEW_TYPE.DATE:
                view = vi.inflate(R.layout.doubt_date_layout, parent, false);
                viewHolder = new DateViewHolder(view);
                break;
            // Custom, channel custom and call rows all use MyViewHolder, which looks up only
            // custom_msg_tv, so each of these three layouts must contain that id.
            case CHAT_VIEW_TYPE.CUSTOM_MESSAGE:
                view = vi.inflate(R.layout.doubt_custom_message_layout, parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            case CHAT_VIEW_TYPE.CHANNEL_CUSTOM_MESSAGE:
                view = vi.inflate(R.layout.doubt_channel_custom_message_layout, parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            case CHAT_VIEW_TYPE.CALL:
                view = vi.inflate(R.layout.doubt_call_layout, parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            // Any other view type gets a message bubble, which matches the bubble renderer used
            // for incoming rows.
            default:
                view = vi.inflate(R.layout.doubt_chat_message_view, parent, false);
                viewHolder = new ChatMessageViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from the current list, so the holder cast inside each
        // renderer matches the class onCreateViewHolder built for that type; a type with no case
        // here leaves the row unbound.
        switch (getItemViewType(position)) {
            case CHAT_VIEW_TYPE.INCOMING:
                renderChatMessageInView(holder, position);
                break;
            case CHAT_VIEW_TYPE.OUTGOING:
                renderChatMessageInView(holder, position);
                break;
            case CHAT_VIEW_TYPE.DATE:
                renderDateView(holder, position);
                break;
            case CHAT_VIEW_TYPE.CUSTOM_MESSAGE:
            case CHAT_VIEW_TYPE.CHANNEL_CUSTOM_MESSAGE:
            case CHAT_VIEW_TYPE.CALL:
                renderCustomMessage(holder, position);
                break;
        }
    }

    /**
     * Sizes come from the current default display and a 60dp margin converted to pixels. Example:
     * a 1080px-wide screen at density 3 gives a 180px margin; the linear params are 1080 - 360 =
     * 720px wide with zero margins, and the relative params are 1080 + 360 = 1440px wide with
     * 180px left and right margins.
     */
    public ViewGroup.LayoutParams getImageLayoutParam(boolean relativeParam) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(displaymetrics);
        // applyDimension scales 60dp by the display density; the later (int) cast applies before
        // the multiplication, so fractional pixels are dropped before doubling.
        float marignInDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams;
        RelativeLayout.LayoutParams relLayoutParam;
        if (relativeParam) {
            relLayoutParam = new RelativeLayout.LayoutParams(
                    displaymetrics.widthPixels + (int) marignInDp * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
            relLayoutParam.setMargins((int) marignInDp, 0, (int) marignInDp, 0);
            return relLayoutParam;
        }

        layoutParams = new LinearLayout.LayoutParams(
                displaymetrics.widthPixels - (int) marignInDp * 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        return layoutParams;
    }

    /**
     * Custom, channel custom and call rows all show only the raw message text.
     */
    private void renderCustomMessage(RecyclerView.ViewHolder holder, int position) {
        Message message = getItem(position);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.customContentTextView.setText(message.getMessage());
        myViewHolder.customContentTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Header row for a date marker message. Today's date shows the word Today; any other date uses
     * the pattern of full weekday name, short month, two-digit day and four-digit year, formatted
     * in the default locale.
     */
    private void renderDateView(RecyclerView.ViewHolder holder, int position) {
        Message message = getItem(position);
        DateViewHolder dateViewHolder = (DateViewHolder) holder;
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM dd, yyyy");
        Date date = new Date(message.getCreatedAtTime());
        if (DateUtils.isSameDay(message.getCreatedAtTime()))
            dateViewHolder.tvDate.setText("Today");
        else
            dateViewHolder.tvDate.setText(dateFormat.format(date));
    }

    private void renderChatMessageInView(RecyclerView.ViewHolder holder, int position) {

        Message message = getItem(position);
        ChatMessageViewHolder viewHolder = (ChatMessageViewHolder) holder;
        // Holders are recycled, so the text view is hidden first and shown again only when this
        // message has text.
        viewHolder.tvMessage.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(message.getMessage())) {
            viewHolder.tvMessage.setVisibility(View.VISIBLE);
            viewHolder.tvMessage.setText(message.getMessage());
        }

        // Read only for the right-to-left check that mirrors the video icon below.
        Configuration config = context.getResources().getConfiguration();

        // The AL_REPLY metadata value is the key of the replied-to message, which is read from the
        // local database. If that message is not stored locally, the reply preview is hidden.
        if (message.getMetadata() != null && !message.getMetadata().isEmpty() &&
                message.getMetadata().containsKey(Message.MetaDataType.AL_REPLY.getValue())) {

            final Message msg = messageDatabaseService.getMessage(
                    message.getMetaDataValueForKey(Message.MetaDataType.AL_REPLY.getValue()));

            if (msg != null) {
                // Sender label for the preview: in a group it is You when the replied message's
                // contact id equals the current user id or is empty, otherwise the contact's
                // display name; in a one-to-one chat an outbox message is You and any other uses
                // the contact's name.
                String replyUserName = "";
                if (msg.getGroupId() != null) {
                    if (!MobiComUserPreference.getInstance(context).getUserId().equals(msg.getContactIds()) && !TextUtils.isEmpty(msg.getContactIds())) {
                        Contact replyUser = appContactService.getContactById(msg.getContactIds());
                        replyUserName = replyUser.getDisplayName();
                    } else {
                        replyUserName = context.getString(R.string.you_string);
                    }
                } else if (msg.isTypeOutbox()) {
                    replyUserName = context.getString(R.string.you_string);
                } else {
                    Contact replyUser = appContactService.getContactById(msg.getContactIds());
                    replyUserName = replyUser.getDisplayName();
                }

                viewHolder.replyNameTextView.setText(replyUserName);
                // The icon may have been mirrored for a video in a recycled row, so the scale is
                // reset before the type branches.
                viewHolder.imageViewForAttachmentType.setScaleX(1);
                if (msg.hasAttachment()) {
                    FileMeta fileMeta = msg.getFileMetas();
                    viewHolder.imageViewForAttachmentType.setVisibility(View.VISIBLE);
                    // The content type is tested by substring in a fixed order (image, video,
                    // audio), then the contact check, then a generic attachment; the first match
                    // sets the icon, the label and whether the photo area shows.
                    if (fileMeta.getContentType().contains("image")) {

                        viewHolder.imageViewForAttachmentType.setImageResource(R.drawable.applozic_ic_image_camera_alt);
                        if (TextUtils.isEmpty(msg.getMessage())) {
                            viewHolder.replyMessageTextView.setText(context.getString(R.string.photo_string));
                        } else {
                            viewHolder.replyMessageTextView.setText(msg.getMessage());
                        }
                        viewHolder.imageViewPhoto.setVisibility(View.VISIBLE);
                        viewHolder.imageViewRLayout.setVisibility(View.VISIBLE);

                        // The thumbnail loader receives the Message itself and fetches a thumbnail
                        // sized to the bubble width.
                        imageThumbnailLoader.loadImage(msg, viewHolder.imageViewPhoto);

                    } else if (fileMeta.getContentType().contains("video")) {
                        viewHolder.imageViewForAttachmentType.setImageResource(R.drawable.applozic_ic_action_video);
                        // getLayoutDirection exists only from API 17, so older devices never
                        // mirror the video icon.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && config.getLayoutDirection() == LayoutDirection.RTL) {
                            viewHolder.imageViewForAttachmentType.setScaleX(-1);
                        }
                        if (TextUtils.isEmpty(msg.getMessage())) {
                            viewHolder.replyMessageTextView.setText(context.getString(R.string.video_string));
                        } else {
                            viewHolder.replyMessageTextView.setText(msg.getMessage());
                        }
                        viewHolder.imageViewPhoto.setVisibility(View.VISIBLE);
                        viewHolder.imageViewRLayout.setVisibility(View.VISIBLE);

                        // A video thumbnail is built only when a local file exists, from the first
                        // path, and is kept in the memory cache under the message key; later binds
                        // reuse the cached bitmap.
                        if (msg.getFilePaths() != null && msg.getFilePaths().size() > 0) {
                            if (imageCache.getBitmapFromMemCache(msg.getKeyString()) != null) {
                                viewHolder.imageViewPhoto.setImageBitmap(imageCache.getBitmapFromMemCache(msg.getKeyString()));
                            } else {
                                imageCache.addBitmapToCache(msg.getKeyString(),
                                        fileClientService.createAndSaveVideoThumbnail(msg.getFilePaths().get(0)));
                                viewHolder.imageViewPhoto.setImageBitmap(fileClientService.createAndSaveVideoThumbnail(msg.getFilePaths().get(0)));
                            }
                        }

                    } else if (fileMeta.getContentType().contains("audio")) {
                        viewHolder.imageViewForAttachmentType.setImageResource(R.drawable.applozic_ic_music_note);
                        if (TextUtils.isEmpty(msg.getMessage())) {
                            viewHolder.replyMessageTextView.setText(context.getString(R.string.audio_string));
                        } else {
                            viewHolder.replyMessageTextView.setText(msg.getMessage());
                        }
                        viewHolder.imageViewPhoto.setVisibility(View.GONE);
                        viewHolder.imageViewRLayout.setVisibility(View.GONE);
                    } else if (msg.isContactMessage()) {
                        // The contact card is parsed from the first local file path; if parsing
                        // throws, the label still reads as a contact but without a name.
                        MobiComVCFParser mobiComVCFParser = new MobiComVCFParser();
                        VCFContactData parseContactData;
                        try {
                            parseContactData = mobiComVCFParser.parseCVFContactData(msg.getFilePaths().get(0));
                            if (parseContactData != null) {
                                viewHolder.imageViewForAttachmentType.setImageResource(R.drawable.applozic_ic_person_white);
                                viewHolder.replyMessageTextView.setText(context.getString(R.string.contact_string));
                                viewHolder.replyMessageTextView.append(" " + parseContactData.getName());
                            }
                        } catch (Exception e) {
                            viewHolder.imageViewForAttachmentType.setImageResource(R.drawable.applozic_ic_person_white);
                            viewHolder.replyMessageTextView.setText(context.getString(R.string.contact_string));
                        }
                        viewHolder.imageViewPhoto.setVisibility(View.GONE);
                        viewHolder.imageViewRLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.imageViewForAttachmentType.setImageResource(R.drawable.applozic_ic_action_attachment);
                        if (TextUtils.isEmpty(msg.getMessage())) {
                            viewHolder.replyMessageTextView.setText(context.getString(R.string.attachment_string));
                        } else {
                            viewHolder.replyMessageTextView.setText(msg.getMessage());
                        }
                        viewHolder.imageViewPhoto.setVisibility(View.GONE);
                        viewHolder.imageViewRLayout.setVisibility(View.GONE);
                    }
                } else if (msg.getContentType() == Message.ContentType.LOCATION.getValue()) {
                    viewHolder.imageViewForAttachmentType.setVisibility(View.VISIBLE);
                    viewHolder.imageViewPhoto.setVisibility(View.VISIBLE);
                    viewHolder.imageViewRLayout.setVisibility(View.VISIBLE);
                    viewHolder.replyMessageTextView.setText(context.getString(R.string.al_location_string));
                    viewHolder.imageViewForAttachmentType.setImageResource(R.drawable.applozic_ic_location_on_white_24dp);
                    loadImage.setLoadingImage(R.drawable.applozic_map_offline_thumbnail);
                    loadImage.loadImage(LocationUtils.loadStaticMap(msg.getMessage(), null), viewHolder.imageViewPhoto);
                } else {
                    viewHolder.imageViewForAttachmentType.setVisibility(View.GONE);
                    viewHolder.imageViewRLayout.setVisibility(View.GONE);
                    viewHolder.imageViewPhoto.setVisibility(View.GONE);
                    viewHolder.replyMessageTextView.setText(msg.getMessage());
                }


                viewHolder.replyRelativeLayout.setVisibility(View.VISIBLE);

                // Tapping the preview passes the replied-to message to the host, which must
                // implement OnClickReplyInterface or the cast fails.
                viewHolder.replyRelativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((OnClickReplyInterface) context).onClickOnMessageReply(msg);
                    }
                });
            } else {
                // The reply metadata points to a message missing from the local database, so no
                // preview is shown.
                viewHolder.replyRelativeLayout.setVisibility(View.GONE);
            }

        } else {
            viewHolder.replyRelativeLayout.setVisibility(View.GONE);
        }

        // Order matters only in that all three steps run on every bind; each resets the views it
        // owns, so recycled holders show no leftovers.
        showDeliveryStatus(message, viewHolder);

        setChatItemAlignment(message, viewHolder, position);

        processAttachment(message, viewHolder);
    }

    /**
     * Every attachment subview is hidden first and then re-enabled for one state, in this order of
     * priority: file already downloaded, upload running, download tracked by AttachmentManager,
     * and otherwise remote metadata with size and thumbnail.
     */
    private void processAttachment(final Message message, final ChatMessageViewHolder holder) {
        if (message.hasAttachment()) {
            final FileMeta fileMeta = message.getFileMetas();
            holder.media_thumb_container.setVisibility(View.VISIBLE);
            holder.ivMediaThumb.setVisibility(View.GONE);
            holder.media_progress.setVisibility(View.GONE);
            holder.tvMedia_size.setVisibility(View.GONE);
            holder.tvAttachedFile.setVisibility(View.GONE);
            holder.play_media.setVisibility(View.GONE);
            // Only outgoing, non-canceled messages show the spinner, and only while the upload is
            // running.
            if (message.isTypeOutbox() && !message.isCanceled()) {
                holder.media_progress.setVisibility(message.isAttachmentUploadInProgress() ? View.VISIBLE : View.GONE);
            }
            if (message.isAttachmentDownloaded()) {
                for (String filePath : message.getFilePaths()) {
                    // The MIME type is guessed from each local path, and its prefix picks a
                    // Glide-loaded image, a cached video thumbnail with the play icon, or a
                    // file-name label.
                    final String mimeType = FileUtils.getMimeType(filePath);
                    if (mimeType != null && mimeType.startsWith("image")) {
                        holder.ivMediaThumb.setVisibility(View.VISIBLE);
                        holder.ivMediaThumb.setImageDrawable(null);
                        Uri imageURI = Uri.fromFile(new File(filePath));
                        Glide.with(context).load(imageURI).into(holder.ivMediaThumb);
                    } else if (mimeType != null && mimeType.startsWith("video")) {
                        holder.ivMediaThumb.setVisibility(View.VISIBLE);
                        holder.ivMediaThumb.setImageDrawable(null);
                        holder.play_media.setVisibility(View.VISIBLE);
                        if (message.getFilePaths() != null && message.getFilePaths().size() > 0) {
                            // Same cache-by-key step as in the reply preview: the first bind
                            // generates the thumbnail from the first file path and later binds
                            // take it from memory.
                            if (imageCache.getBitmapFromMemCache(message.getKeyString()) != null) {
                                holder.ivMediaThumb.setImageBitmap(imageCache.getBitmapFromMemCache(message.getKeyString()));
                            } else {
                                imageCache.addBitmapToCache(message.getKeyString(),
                                        fileClientService.createAndSaveVideoThumbnail(message.getFilePaths().get(0)));
                                holder.ivMediaThumb.setImageBitmap(fileClientService.createAndSaveVideoThumbnail(message.getFilePaths().get(0)));
                            }
                        }
                    } else {
                        showAttachmentIconAndText(holder.tvAttachedFile, message, mimeType);
                    }
                }
            } else if (message.isAttachmentUploadInProgress()) {
                holder.tvMedia_size.setVisibility(View.GONE);
            } else if (AttachmentManager.isAttachmentInProgress(message.getKeyString())) {
                holder.tvMedia_size.setVisibility(View.GONE);
            } else if (fileMeta != null) {
                holder.tvMedia_size.setVisibility(View.VISIBLE);
                holder.tvMedia_size.setText(fileMeta.getSizeInReadableFormat());
                final String mimeType = FileUtils.getMimeType(fileMeta.getName());
                if (fileMeta.getContentType().contains("image") || fileMeta.getContentType().contains("video")) {
                    if (fileMeta.getThumbnailUrl() != null) {
                        holder.ivMediaThumb.setVisibility(View.VISIBLE);
                        Glide.with(context).load(fileMeta.getThumbnailUrl()).into(holder.ivMediaThumb);
                    }
                } else {
                    showAttachmentIconAndText(holder.tvAttachedFile, message, mimeType);
                }
            }
            // Click handlers are attached in every attachment state; handleAttachmentClicks then
            // decides between opening and downloading.
            initImageClicks(message, holder);
        } else {
            // A message without an attachment hides the whole media area, so a recycled holder
            // does not keep an old thumbnail.
            holder.media_thumb_container.setVisibility(View.GONE);
        }
    }

    /**
     * The label is the last path segment of the first local path when there is no FileMeta (for
     * example /files/report.pdf gives report.pdf), else the FileMeta name, else an empty string. A
     * tap acts only once the attachment is downloaded.
     */
    private void showAttachmentIconAndText(TextView tvAttachedFile, final Message message, final String mimeType) {
        tvAttachedFile.setText((message.getFileMetas() == null && message.getFilePaths() != null)
                ? message.getFilePaths().get(0).substring(message.getFilePaths().get(0).lastIndexOf("/") + 1) :
                ((message.getFileMetas() != null) ? message.getFileMetas().getName() : ""));
        tvAttachedFile.setVisibility(View.VISIBLE);
        tvAttachedFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (message.isAttachmentDownloaded()) {
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        Uri oUri;
                        if (Utils.hasNougat()) {
                            oUri = FileProvider.getUriForFile(context, Utils.getMetaDataValue(context, "com.package.name") + ".provider",
                                    new File(message.getFilePaths().get(0)));
                        } else {
                            oUri = Uri.fromFile(new File(message.getFilePaths().get(0)));
                        }
                        // The read grant lets the receiving app open the content URI for the
                        // length of that activity.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(oUri, mimeType);

                        // Checking for a handler first avoids ActivityNotFoundException and shows
                        // a toast instead.
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "No application found to open this file", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((BaseActivity) context).showLongToast(e.getMessage());
                }
            }
        });
    }


    /**
     * One listener serves both the thumbnail and the size label. URL-preview messages ignore taps.
     * Without storage permission the listener asks for it and goes on only when the callback
     * reports it was granted; a denial does nothing.
     */
    private void initImageClicks(final Message message, final ChatMessageViewHolder messageViewHolder) {
        View.OnClickListener imageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (message.getContentType() == Message.ContentType.TEXT_URL.getValue())
                    return;

                if (mnStoragePermissionListener.isStoragePermissionGranted()) {
                    handleAttachmentClicks(message, messageViewHolder);

                } else {
                    mnStoragePermissionListener.checkStoragePermission(new MNStoragePermission() {
                        @Override
                        public void onAction(boolean permissionGranted) {
                            if (permissionGranted) {
                                handleAttachmentClicks(message, messageViewHolder);
                            }
                        }
                    });
                }
            }
        };

        messageViewHolder.ivMediaThumb.setOnClickListener(imageClickListener);
        messageViewHolder.tvMedia_size.setOnClickListener(imageClickListener);
    }

    /**
     * A downloaded attachment opens at once; otherwise a download starts whose callbacks update
     * this holder's progress views directly.
     */
    private void handleAttachmentClicks(Message message, final ChatMessageViewHolder messageViewHolder) {
        if (message.isAttachmentDownloaded()) {
            showFullScreenImage(message);
        } else {
            ApplozicConversation.downloadMessage(context, message, new MediaDownloadProgressHandler() {
                @Override
                public void onDownloadStarted() {
                    messageViewHolder.media_progress.setVisibility(View.VISIBLE);
                    // The bar stays indeterminate until the first progress update, then switches
                    // to a 0–100 scale filled with the reported percentage.
                    messageViewHolder.media_progress.setIndeterminate(true);
                    messageViewHolder.tvMedia_size.setVisibility(View.GONE);
                }

                @Override
                public void onProgressUpdate(int percentage, ApplozicException e) {
                    // Progress updates that carry an error are ignored here; the failure is
                    // handled in onCompleted.
                    if (e == null) {
                        messageViewHolder.media_progress.setIndeterminate(false);
                        messageViewHolder.media_progress.setMax(100);
                        messageViewHolder.media_progress.setProgress(percentage);
                    }
                }

                @Override
                public void onCompleted(Message message, ApplozicException e) {
                    messageViewHolder.media_progress.setVisibility(View.GONE);
                    messageViewHolder.tvMedia_size.setVisibility(View.GONE);
                    // On success the downloaded message replaces the stored one so the row rebinds
                    // in the downloaded state; on failure the size label comes back so the user
                    // can tap to retry, and any error message is shown as a toast.
                    if (e == null && message != null) {
                        refreshMessage(message);
                    } else {
                        messageViewHolder.tvMedia_size.setVisibility(View.VISIBLE);
                        if (e != null) {
                            ((BaseActivity) context).showLongToast(e.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * indexOf relies on Message.equals. A match is replaced in place and only that row is
     * notified; a message not in the list is appended and the whole list is refreshed.
     */
    private void refreshMessage(Message message) {
        int i = messageList.indexOf(message);
        if (i != -1) {
            messageList.remove(i);
            messageList.add(i, message);
            notifyItemChanged(i);
        } else {
            messageList.add(message);
            notifyDataSetChanged();
        }
    }

    private void showFullScreenImage(Message message) {
        try {
            String mimeType = FileUtils.getMimeType(message.getFilePaths().get(0));
            if (mimeType != null) {
                if (mimeType.startsWith("image")) {
                    Intent intent = new Intent(context, FullScreenImageActivity.class);
                    String json = GsonUtils.getJsonFromObject(message, Message.class);
                    intent.putExtra("message_json", json);
                    ((BaseActivity) context).openActivity(intent);
                }
                if (mimeType.startsWith("video")) {
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    Uri oUri;
                    if (Utils.hasNougat()) {
                        oUri = FileProvider.getUriForFile(context, Utils.getMetaDataValue(context, "com.package.name") + ".provider",
                                new File(message.getFilePaths().get(0)));
                    } else {
                        oUri = Uri.fromFile(new File(message.getFilePaths().get(0)));
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(oUri, "video/*");

                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "No application found to open this file", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((BaseActivity) context).showLongToast(e.getMessage());
        }
    }

    /**
     * Consecutive messages from one side are grouped by comparing with the element before, which
     * may also be a date or custom row. Outgoing rows use the plain balloon only after a row from
     * the other side, and the _ext balloon at position 0 or after another outgoing row. Incoming
     * rows use _ext only after another incoming row, and the plain balloon at position 0 or after
     * an outgoing row. Example: inbox, outbox, outbox gives the plain outgoing balloon at 1 and
     * _ext at 2.
     */
    private void setChatItemAlignment(Message message, ChatMessageViewHolder holder, int position) {

        // align message accordingly
        if (message.isTypeOutbox()) {
            holder.ivUserImage.setVisibility(View.GONE);
            holder.tvName.setVisibility(View.GONE);

            if (position != 0 && messageList.get(position - 1).isTypeOutbox() != message.isTypeOutbox())
                holder.llChatItem.setBackgroundResource(R.drawable.balloon_outgoing_normal);
            else
                holder.llChatItem.setBackgroundResource(R.drawable.balloon_outgoing_normal_ext);

            ((LinearLayout.LayoutParams) holder.llChatItem.getLayoutParams()).setMargins(96, 0, 8, 0);
            holder.llChatItemContainer.setGravity(Gravity.RIGHT);
        } else {
            holder.ivUserImage.setVisibility(View.GONE);

            if (position != 0 && messageList.get(position - 1).isTypeOutbox() == message.isTypeOutbox()) {
                holder.tvName.setVisibility(View.GONE);
                holder.llChatItem.setBackgroundResource(R.drawable.balloon_incoming_normal_ext);
            } else {
                holder.tvName.setVisibility(View.GONE);
                // The sender contact is looked up only at the start of an incoming run, to fill
                // the name view.
                Contact senderDetail = appContactService.getContactById(message.getContactIds());
                holder.tvName.setText("" + senderDetail.getDisplayName());
                holder.llChatItem.setBackgroundResource(R.drawable.balloon_incoming_normal);
            }
            ((LinearLayout.LayoutParams) holder.llChatItem.getLayoutParams()).setMargins(8, 0, 96, 0);
            holder.llChatItemContainer.setGravity(Gravity.LEFT);
        }
    }

    /**
     * The time is always set; ticks show only for outgoing messages. An unsent message shows
     * pending; a sent one shows read, delivered or sent, checked in that order, so read wins over
     * delivered.
     */
    public void showDeliveryStatus(Message message, ChatMessageViewHolder messageViewHolder) {
        // set the time, no matter what!

        messageViewHolder.tvTime.setText(DateUtils.getFormattedDate(message.getCreatedAtTime()));
        messageViewHolder.tvTime.setTextSize(12.0f);

        if (message.isTypeOutbox()) {
            messageViewHolder.ivTickMark.setVisibility(View.VISIBLE);
            if (message.isSentToServer()) {
                if (message.isDeliveredAndRead()) {
                    messageViewHolder.ivTickMark.setImageResource(R.drawable.ic_message_read_24dp);
                } else if (message.getDelivered()) {
                    messageViewHolder.ivTickMark.setImageResource(R.drawable.ic_message_delivered_24dp);
                } else {
                    messageViewHolder.ivTickMark.setImageResource(R.drawable.ic_message_sent_24dp);
                }
            } else {
                // msg pending
                messageViewHolder.ivTickMark.setImageResource(R.drawable.ic_message_pending_24dp);
            }
        } else {
            messageViewHolder.ivTickMark.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to the current list without notifying the adapter, so the caller must call a notify
     * method for the rows to appear.
     */
    public void setList(List<Message> list) {
        messageList.addAll(list);
    }

    private Message getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing in size().
        return messageList == null ? 0 : messageList.size();
    }

    // 0 inbox, 1 outbox, 2 date, 3 custom, 4 channel custom, 5 video call
    @Override
    public int getItemViewType(int position) {
        // Checks run in a fixed order, so a message that is both custom and outgoing gets the
        // custom type: date marker, custom, channel custom, video call, and only then direction. A
        // null element is drawn as incoming.
        Message message = getItem(position);
        if (message == null) {
            return CHAT_VIEW_TYPE.INCOMING;
        }
        if (message.isTempDateType()) {
            return CHAT_VIEW_TYPE.DATE;
        } else if (message.isCustom()) {
            return CHAT_VIEW_TYPE.CUSTOM_MESSAGE;
        } else if (message.isChannelCustomMessage()) {
            return CHAT_VIEW_TYPE.CHANNEL_CUSTOM_MESSAGE;
        } else if (message.isVideoCallMessage()) {
            return CHAT_VIEW_TYPE.CALL;
        } else if (message.isTypeOutbox()) {
            return CHAT_VIEW_TYPE.OUTGOING;
        } else {
            return CHAT_VIEW_TYPE.INCOMING;
        }
    }

    public List<Message> getMessageList() {
        return messageList;
    }

    /**
     * Swaps the list reference without notifying; the caller must notify after this call.
     */
    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }

    /**
     * The listener is optional; with none set, menu picks are still reported as handled.
     */
    public void setContextMenuClickListener(ContextMenuClickListener onClickListener) {
        this.contextMenuClickListener = onClickListener;
    }


    protected class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }

    }

    /**
     * Holder for the date header layout; only the tvDate text is bound.
     */
    class DateViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;

        public DateViewHolder(View view) {
            super(view);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView customContentTextView;

        public MyViewHolder(View view) {
            super(view);
            customContentTextView = view.findViewById(R.id.custom_msg_tv);
        }
    }

    /**
     * Caches every view of the bubble layout once per holder and registers itself to build the
     * long-press context menu.
     */
    public class ChatMessageViewHolder extends RecyclerView.ViewHolder
            implements View.OnCreateContextMenuListener {

        public LinearLayout llChatItem;
        public LinearLayout llChatItemContainer;
        public LinearLayout chatContainer;
        public ImageView ivUserImage;
        public TextView tvDate;
        public FrameLayout flDateWrapper;
        public TextView tvName;
        public TextView tvMessage;
        public TextView tvTime;
        public ImageView ivTickMark;
        public ImageView ivMediaThumb;
        public TextView tvMedia_size;
        public ProgressBar media_progress;
        public RelativeLayout media_thumb_container;
        public TextView tvAttachedFile;
        ImageView attachmentIcon;
        View messageTextLayout;
        TextView createdAtTime;
        TextView messageTextView;
        TextView onlineTextView;
        RelativeLayout replyRelativeLayout;
        RelativeLayout imageViewRLayout;
        TextView replyMessageTextView;
        ImageView imageViewPhoto;
        TextView replyNameTextView;
        ImageView imageViewForAttachmentType;
        ImageView play_media;

        public ChatMessageViewHolder(View itemView) {
            super(itemView);

            llChatItem = itemView.findViewById(R.id.llChatItem);
            llChatItemContainer = itemView.findViewById(R.id.llChatItemContainer);
            chatContainer = itemView.findViewById(R.id.chat_Container);
            ivUserImage = itemView.findViewById(R.id.ivUserImage);
            tvDate = itemView.findViewById(R.id.tvDate);
            flDateWrapper = itemView.findViewById(R.id.flDateWrapper);
            tvName = itemView.findViewById(R.id.textViewName);
            tvMessage = itemView.findViewById(R.id.textViewMessage);
            tvTime = itemView.findViewById(R.id.textViewTime);
            ivTickMark = itemView.findViewById(R.id.ivDeliveryStatus);
            ivMediaThumb = itemView.findViewById(R.id.ivMediaThumb);
            tvMedia_size = itemView.findViewById(R.id.tvMedia_size);
            media_progress = itemView.findViewById(R.id.media_progress);
            media_thumb_container = itemView.findViewById(R.id.media_thumb_container);
            tvAttachedFile = itemView.findViewById(R.id.tvAttachedFile);
            attachmentIcon = itemView.findViewById(R.id.attachmentIcon);
            messageTextLayout = itemView.findViewById(R.id.messageTextLayout);
            createdAtTime = itemView.findViewById(R.id.createdAtTime);
            messageTextView = itemView.findViewById(R.id.message);
            onlineTextView = itemView.findViewById(R.id.onlineTextView);
            replyRelativeLayout = itemView.findViewById(R.id.reply_message_layout);
            imageViewRLayout = itemView.findViewById(R.id.imageViewRLayout);
            replyMessageTextView = itemView.findViewById(R.id.messageTextView);
            imageViewPhoto = itemView.findViewById(R.id.imageViewForPhoto);
            replyNameTextView = itemView.findViewById(R.id.replyNameTextView);
            imageViewForAttachmentType = itemView.findViewById(R.id.imageViewForAttachmentType);
            play_media = itemView.findViewById(R.id.play_media);

            // Long-pressing any part of the row opens the menu built in onCreateContextMenu.
            itemView.setOnCreateContextMenuListener(this);

        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            // The position is read when the menu opens; a negative layout position or an empty
            // list yields a menu with only the header. Date and custom rows get no options. Each
            // remaining array entry is kept or skipped by rules for that message.
            menu.setHeaderTitle("Select Options");


            int position = getLayoutPosition();
            if (position < 0 || messageList.isEmpty()) {
                return;
            }
            Message message = messageList.get(position);
            // The contact may be null; the reply rule below checks for that before reading
            // isDeleted.
            Contact contactUser = appContactService.getContactById(message.getContactIds());

            if (message.isTempDateType() || message.isCustom() || message.isChannelCustomMessage()) {
                return;
            }

            String[] menuItems = context.getResources().getStringArray(R.array.menu);
            for (int i = 0; i < menuItems.length; i++) {
                // Copy is dropped for attachments, locations and call messages, and Forward is
                // dropped while an attachment is not downloaded.
                if ((message.hasAttachment() || message.getContentType() == Message.ContentType.LOCATION.getValue() ||
                        message.isVideoOrAudioCallMessage()) && menuItems[i].equals(context.getResources().getString(R.string.copy))) {
                    continue;
                }

                if (menuItems[i].equals(context.getResources().getString(R.string.forward)) && message.hasAttachment() && !message.isAttachmentDownloaded()) {
                    continue;
                }

                if (menuItems[i].equals(context.getResources().getString(R.string.reply))) {

                    // Reply is offered only for a message that is sent, has a key, is not
                    // uploading, is downloaded when it has an attachment, and is not a call. The
                    // chat must not be an open group and the user must be present in the channel,
                    // and the sender contact must not be deleted.
                    if (message.isAttachmentUploadInProgress() || TextUtils.isEmpty(message.getKeyString()) ||
                            !message.isSentToServer() || (channel != null &&
                            Channel.GroupType.OPEN.getValue().equals(channel.getType())) ||
                            (message.hasAttachment() && !message.isAttachmentDownloaded()) ||
                            (channel != null && !ChannelService.getInstance(context).processIsUserPresentInChannel(channel.getKey())) ||
                            message.isVideoOrAudioCallMessage() || (contactUser != null && contactUser.isDeleted()) ||
                            (channel != null && Channel.GroupType.OPEN.getValue().equals(channel.getType()))) {
                        continue;
                    }
                }

                // The item id and order are the index in R.array.menu, so the listener can map a
                // pick back to the array even when earlier entries were skipped.
                menu.add(Menu.NONE, i, i, menuItems[i]).setOnMenuItemClickListener(onChange);
            }
        }

        /**
         * Passes the layout position at click time with the chosen item; returns true when no
         * listener is set, so the pick is consumed either way.
         */
        private final MenuItem.OnMenuItemClickListener onChange = new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return contextMenuClickListener == null
                        || contextMenuClickListener.onItemClick(getLayoutPosition(), item);
            }
        };

    }

    /**
     * Gets the adapter position of the long-pressed row and the menu item, whose id is the entry's
     * index in R.array.menu.
     */
    public interface ContextMenuClickListener {
        boolean onItemClick(int position, MenuItem menuItem);
    }

    /**
     * The host Context must implement this; the reply preview's click handler casts the Context to
     * it and passes it the replied-to message.
     */
    public interface OnClickReplyInterface {
        public void onClickOnMessageReply(Message message);
    }
}
