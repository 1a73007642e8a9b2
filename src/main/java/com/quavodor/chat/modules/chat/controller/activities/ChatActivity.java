/*
 * Runs one chat screen: onCreate decides whether the conversation is with a contact or a group,
 * and the list adapter is built only once that target is ready. For contacts this happens at once;
 * for groups it waits for the channel lookup. Every load rebuilds messageList from the stored
 * conversation. This happens on resume and whenever the sync service reports a message for this
 * conversation. Text and attachments both go through newMessageBuilder, so a reply chosen from the
 * context menu rides on whatever is sent next until closeReply clears it. Attachments pass through
 * a chain of request codes: camera and gallery picks are turned into local paths and shown in
 * ImagePreviewActivity, whose result is then sent one message per image, while files from the file
 * picker are sent with no preview.
 */
package com.quavodor.chat.modules.chat.controller.activities;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.conversation.MessageBuilder;
import com.applozic.mobicomkit.api.conversation.SyncCallService;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicomkit.exception.ApplozicException;
import com.applozic.mobicomkit.listners.MediaUploadProgressHandler;
import com.applozic.mobicommons.commons.core.utils.Utils;
import com.applozic.mobicommons.people.channel.Channel;
import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.modules.chat.MNStoragePermission;
import com.quavodor.chat.modules.chat.MNStoragePermissionListener;
import com.quavodor.chat.modules.chat.controller.adapters.AttachmentAdapter;
import com.quavodor.chat.modules.chat.controller.adapters.ChattingAdapter;
import com.quavodor.chat.modules.chat.model.data.AttachmentOption;
import com.quavodor.chat.modules.chat.model.manager.GetChannelTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One conversation, with a contact ("userId" a uid, with or without the chat domain) or, with
 * "isBroadcast", a group ("userId" its key, "clientGroupId" its client group id). Messages are
 * read from the chat SDK's store with a date row where the day changes; while the screen is
 * shown, the SDK tells it of new ones.
 */
public class ChatActivity extends BaseActivity implements MNStoragePermissionListener, BaseActivity.PermissionListener,
        ChattingAdapter.ContextMenuClickListener, ChattingAdapter.OnClickReplyInterface, AttachmentAdapter.AttachmentListener,
        SyncCallService.MessageListener, GetChannelTask.GetChannelTaskListener {

    /**
     * Each code must be distinct, because onActivityResult picks its branch by request code alone.
     */
    private static final int CAMERA_REQUEST = 11;
    private static final int GALLERY_REQUEST = 12;
    private static final int FILE_REQUEST = 13;
    private static final int IMAGE_PREVIEW_REQUEST = 14;
    /**
     * onAttachmentClicked compares against these ids, and any id other than camera or gallery
     * falls into the file-picker branch.
     */
    private static final String OPTION_CAMERA = "camera";
    private static final String OPTION_GALLERY = "gallery";
    private static final String OPTION_FILE = "file";

    /**
     * Shared by reference with ChattingAdapter, so it is cleared and refilled in place rather than
     * replaced. It holds messages mixed with synthetic date rows, so its positions are adapter
     * positions.
     */
    private final List<Message> messageList = new ArrayList<>();
    /**
     * onCreate sets exactly one of contactId and groupId, and a non-null groupId switches loading,
     * matching and sending into group mode.
     */
    private String contactId;
    private Integer groupId;
    /**
     * Stays null for contact chats, and for group chats until GetChannelTask reports.
     */
    private Channel channel;
    private ChattingAdapter chattingAdapter;
    private Toolbar myToolbar;
    private RecyclerView rvMessages;
    private EditText etMessage;
    private View replyLayout;
    private TextView tvReplyName, tvReplyMessage;
    /**
     * Set by showReply and cleared by closeReply; while set, newMessageBuilder tags every outgoing
     * message as a reply to it.
     */
    private Message replyMessage;
    private AlertDialog attachmentDialog;
    /**
     * Kept in a field because the camera writes here, and the path is only needed again when the
     * result arrives in onActivityResult.
     */
    private File cameraFile;
    /**
     * Holds the callback from the latest checkStoragePermission; a new request replaces it, and
     * both permission outcomes are reported to it.
     */
    private MNStoragePermission storagePermission;

    /**
     * A send that fails stays in the list as not sent (pending tick) and the reason is shown.
     */
    private final MediaUploadProgressHandler sendHandler = new MediaUploadProgressHandler() {
        @Override
        public void onUploadStarted(ApplozicException e, String messageKey) {
        }

        @Override
        public void onProgressUpdate(int percentage, ApplozicException e, String messageKey) {
        }

        @Override
        public void onCancelled(ApplozicException e, String messageKey) {
            // Only cancellation reaches the user; the SDK's exception message is shown as the
            // reason.
            showLongToast("Message not sent: " + e.getMessage());
        }

        @Override
        public void onCompleted(ApplozicException e, String messageKey) {
        }

        @Override
        public void onSent(Message message, String messageKey) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        rvMessages = findViewById(R.id.rvMessages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Anchors the content to the bottom, so a short conversation sits next to the input rather
        // than at the top.
        layoutManager.setStackFromEnd(true);
        rvMessages.setLayoutManager(layoutManager);
        etMessage = findViewById(R.id.etMessage);
        replyLayout = findViewById(R.id.replyLayout);
        tvReplyName = findViewById(R.id.tvReplyName);
        tvReplyMessage = findViewById(R.id.tvReplyMessage);
        // Closing the bar also drops the reply target, so the next send is a plain message.
        findViewById(R.id.ivCloseReply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeReply();
            }
        });
        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendTextMessage();
            }
        });
        findViewById(R.id.btnAttach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAttachmentOptions();
            }
        });

        // With no extras or an empty userId there is nothing to open, and the return keeps the
        // rest of onCreate from running with both ids null.
        Bundle bundle = getIntent().getExtras();
        String userId = bundle == null ? null : bundle.getString("userId");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        if (bundle.getBoolean("isBroadcast", false)) {
            // In group mode userId must be numeric, since Integer.valueOf throws
            // NumberFormatException otherwise; the adapter is set later in onChannelResult.
            groupId = Integer.valueOf(userId);
            new GetChannelTask(ChannelService.getInstance(this), bundle.getString("clientGroupId"), this).execute();
        } else {
            // the contact list hands on a bare uid, the dashboard the chat user id
            contactId = userId.contains("@chatdomain.example") ? userId : userId + "@chatdomain.example";
            // The display name is looked up by the full id that was just built.
            setTitle(new AppContactService(this).getContactById(contactId).getDisplayName());
            // Only contact chats get the toolbar tap that opens the profile.
            myToolbar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle profileBundle = new Bundle();
                    profileBundle.putString("USER_ID", contactId);
                    openActivity(UserProfileActivity.class, profileBundle);
                }
            });
            setAdapter();
        }
    }

    /**
     * Called back by GetChannelTask. A null channel still gets an adapter and a fallback title, so
     * the stored group messages load either way.
     */
    @Override
    public void onChannelResult(Channel channel) {
        this.channel = channel;
        setTitle(channel != null ? channel.getName() : "Group");
        setAdapter();
    }

    /**
     * Creating the adapter triggers the first load. This happens from onCreate for contacts and
     * from onChannelResult for groups.
     */
    private void setAdapter() {
        chattingAdapter = new ChattingAdapter(this, messageList, channel, this);
        chattingAdapter.setContextMenuClickListener(this);
        rvMessages.setAdapter(chattingAdapter);
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered only while the screen is visible, paired with removal in
        // onPause. The reload here shows anything stored while the screen was paused.
        SyncCallService.getInstance(this).addListener(this);
        loadMessages();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SyncCallService.getInstance(this).removeListener(this);
    }

    @Override
    public void onMessages(List<Message> messages) {
        // At most one reload per batch, triggered by the first message of this conversation.
        // Contact mode needs a null group id as well as matching contact ids. A batch whose only
        // message is from this contact but in a group therefore causes no reload.
        for (Message message : messages) {
            if (groupId != null ? groupId.equals(message.getGroupId())
                    : message.getGroupId() == null && contactId.equals(message.getContactIds())) {
                loadMessages();
                return;
            }
        }
    }

    /**
     * The stored conversation, oldest first, with a date row before the first message of each day.
     */
    private void loadMessages() {
        // Null in group mode until the channel arrives, so onResume and onMessages do nothing
        // before then.
        if (chattingAdapter == null) {
            return;
        }
        // Days are compared as formatted strings in the default time zone. Messages at 23:50 and
        // at 00:10 the next day get different keys, so a date row goes between them.
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // A formatted day is never null, so the first message gets a date row.
        String lastDay = null;
        messageList.clear();
        for (Message message : new MessageDatabaseService(this).getConversation(contactId, groupId)) {
            String day = dayFormat.format(new Date(message.getCreatedAtTime()));
            if (!day.equals(lastDay)) {
                // The date row is a bare Message carrying only the creation time and the date-type
                // flag.
                Message dateRow = new Message();
                dateRow.setCreatedAtTime(message.getCreatedAtTime());
                dateRow.setTempDateType(true);
                messageList.add(dateRow);
                lastDay = day;
            }
            messageList.add(message);
        }
        // The whole list was rebuilt, so the whole adapter is refreshed and the view jumps to the
        // newest entry.
        chattingAdapter.notifyDataSetChanged();
        rvMessages.scrollToPosition(messageList.size() - 1);
    }

    private void sendTextMessage() {
        // Whitespace-only input sends nothing, and the reply bar stays open.
        String text = etMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Order matters here: newMessageBuilder reads replyMessage, so closeReply must come after
        // the builder is made.
        newMessageBuilder().setMessage(text).send(sendHandler);
        etMessage.setText("");
        closeReply();
    }

    /**
     * A builder addressed to this conversation, marked as a reply while one is chosen.
     */
    private MessageBuilder newMessageBuilder() {
        MessageBuilder messageBuilder = new MessageBuilder(this);
        // Only one recipient is set; the group id wins when present.
        if (groupId != null) {
            messageBuilder.setGroupId(groupId);
        } else {
            messageBuilder.setTo(contactId);
        }
        if (replyMessage != null) {
            Map<String, String> metadata = new HashMap<>();
            // The reply link is just the quoted message's key, stored under the AL_REPLY metadata
            // type.
            metadata.put(Message.MetaDataType.AL_REPLY.getValue(), replyMessage.getKeyString());
            messageBuilder.setMetadata(metadata);
        }
        return messageBuilder;
    }

    private void sendAttachment(String filePath, String caption) {
        // A null path from getLocalFilePath becomes a toast rather than a send.
        if (filePath == null) {
            showShortToast("Could not read the file");
            return;
        }
        newMessageBuilder().setContentType(Message.ContentType.ATTACHMENT.getValue())
                .setFilePath(filePath).setMessage(TextUtils.isEmpty(caption) ? null : caption).send(sendHandler);
    }

    /**
     * A file's own path; other content is copied into the app's "chat" folder under a name with
     * the extension of its type.
     */
    private String getLocalFilePath(Uri uri) {
        // A file-scheme uri already names a file, so it is returned as is. Any other uri is
        // copied, because the builder takes a path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The extension comes from the MIME type the resolver reports, and an unknown type yields
        // a file with no extension. The name is the current time in milliseconds.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(new File(getFilesDir(), "chat"), System.currentTimeMillis() + (extension == null ? "" : "." + extension));
        file.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks and stops when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            // Any I/O failure yields null; the gallery branch then skips the item and
            // sendAttachment shows a toast.
            return null;
        }
    }

    private void showAttachmentOptions() {
        List<AttachmentOption> options = Arrays.asList(
                new AttachmentOption().setId(OPTION_CAMERA).setText("Camera").setIcon("\uD83D\uDCF7"),
                new AttachmentOption().setId(OPTION_GALLERY).setText("Gallery").setIcon("\uD83D\uDDBC"),
                new AttachmentOption().setId(OPTION_FILE).setText("File").setIcon("\uD83D\uDCCE"));
        RecyclerView rvOptions = new RecyclerView(this);
        rvOptions.setLayoutManager(new LinearLayoutManager(this));
        rvOptions.setAdapter(new AttachmentAdapter(this, options));
        // The dialog is kept so onAttachmentClicked can dismiss it.
        attachmentDialog = new AlertDialog.Builder(this).setView(rvOptions).show();
    }

    @Override
    public void onAttachmentClicked(AttachmentOption attachmentOption) {
        attachmentDialog.dismiss();
        Intent intent;
        int requestCode;
        if (OPTION_CAMERA.equals(attachmentOption.getId())) {
            // The photo goes into the app's private chat folder. The camera app reaches it through
            // a FileProvider uri whose authority is the meta-data value plus ".provider", and the
            // write grant lets it write the file.
            cameraFile = new File(new File(getFilesDir(), "chat"), "IMG_" + System.currentTimeMillis() + ".jpg");
            cameraFile.getParentFile().mkdirs();
            Uri uri = FileProvider.getUriForFile(this, Utils.getMetaDataValue(this, "com.package.name") + ".provider", cameraFile);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            requestCode = CAMERA_REQUEST;
        } else if (OPTION_GALLERY.equals(attachmentOption.getId())) {
            // Allows multiple images; onActivityResult reads them from ClipData, or from getData
            // for a single pick.
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            requestCode = GALLERY_REQUEST;
        } else {
            // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, which
            // is what getLocalFilePath copies.
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
            requestCode = FILE_REQUEST;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture sends nothing and leaves any reply open.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Images are previewed as local files, each given by its path.
        ArrayList<Uri> uris = new ArrayList<>();
        if (requestCode == CAMERA_REQUEST) {
            // The camera branch needs no copy: the known file path is wrapped as a Uri so the
            // preview gets the same list type as the gallery.
            uris.add(Uri.parse(cameraFile.getAbsolutePath()));
            openImagePreview(uris);
        } else if (requestCode == GALLERY_REQUEST && data != null) {
            List<Uri> picked = new ArrayList<>();
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    picked.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
            for (Uri uri : picked) {
                String filePath = getLocalFilePath(uri);
                // Unreadable picks are dropped. If all of them fail, the list is empty and
                // openImagePreview does nothing.
                if (filePath != null) {
                    uris.add(Uri.parse(filePath));
                }
            }
            openImagePreview(uris);
        } else if (requestCode == FILE_REQUEST && data != null && data.getData() != null) {
            // Files skip the preview and caption and are sent at once.
            sendAttachment(getLocalFilePath(data.getData()), null);
            closeReply();
        } else if (requestCode == IMAGE_PREVIEW_REQUEST && data != null) {
            ArrayList<String> captions = data.getStringArrayListExtra("CAPTION_LIST");
            uris = data.getParcelableArrayListExtra("URI_LIST");
            if (uris != null) {
                // Captions are matched to images by index. With three uris and two captions, the
                // third image goes without a caption.
                for (int i = 0; i < uris.size(); i++) {
                    // Each uri was parsed from a plain path, so getPath returns that path.
                    sendAttachment(uris.get(i).getPath(), captions != null && i < captions.size() ? captions.get(i) : null);
                }
            }
            // The reply is closed once, after the loop, so every image in the batch carries the
            // same reply metadata.
            closeReply();
        }
    }

    private void openImagePreview(ArrayList<Uri> uris) {
        // With nothing to preview, no screen opens and nothing is sent.
        if (uris.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra("URI_LIST", uris);
        startActivityForResult(intent, IMAGE_PREVIEW_REQUEST);
    }

    /**
     * The item id is the index in R.array.menu: copy, forward, reply.
     */
    @Override
    public boolean onItemClick(int position, MenuItem menuItem) {
        // The position comes from the adapter, so it indexes messageList, date rows included.
        Message message = messageList.get(position);
        switch (menuItem.getItemId()) {
            case 0:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText("message", message.getMessage()));
                showShortToast("Copied");
                break;
            case 1:
                Intent intent = new Intent(this, ChatContactListActivity.class);
                intent.putExtra("IS_FORWARD", true);
                // Forwarding hands the whole message to the contact list, opened in forward mode.
                intent.putExtra("MESSAGE", message);
                openActivity(intent);
                break;
            case 2:
                showReply(message);
                break;
        }
        return true;
    }

    private void showReply(Message message) {
        replyMessage = message;
        // Outgoing messages are labelled with the "you" string; others use the display name of the
        // message's contact ids.
        tvReplyName.setText(message.isTypeOutbox() ? getString(R.string.you_string)
                : new AppContactService(this).getContactById(message.getContactIds()).getDisplayName());
        // A message with no text is shown with the attachment label.
        tvReplyMessage.setText(!TextUtils.isEmpty(message.getMessage()) ? message.getMessage() : getString(R.string.attachment_string));
        replyLayout.setVisibility(View.VISIBLE);
        etMessage.requestFocus();
    }

    private void closeReply() {
        replyMessage = null;
        replyLayout.setVisibility(View.GONE);
    }

    /**
     * A tap on a quoted message scrolls to it.
     */
    @Override
    public void onClickOnMessageReply(Message message) {
        // indexOf depends on Message equality. If the quoted message is not in the loaded list,
        // nothing scrolls.
        int index = messageList.indexOf(message);
        if (index >= 0) {
            rvMessages.scrollToPosition(index);
        }
    }

    @Override
    public boolean isStoragePermissionGranted() {
        return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void checkStoragePermission(MNStoragePermission callback) {
        // The callback is stored before the request, so the answer, which comes back through
        // permissionGranted or permissionDenied, can reach it.
        storagePermission = callback;
        requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, PermissionRequestCode.WRITE_STORAGE_PERMISSION_CODE,
                PermissionRequestCode.STORAGE_PERMISSION_MESSAGE);
    }

    @Override
    public void permissionGranted(int requestTag) {
        // The tag is not checked, so every grant reported to this listener goes to the stored
        // storage callback.
        if (storagePermission != null) {
            storagePermission.onAction(true);
        }
    }

    @Override
    public void permissionDenied(int requestTag) {
        if (storagePermission != null) {
            storagePermission.onAction(false);
        }
    }

    @Override
    public void permissionDeniedAndToldToNeverAsk(int requestTag) {
        // After the explanation, this is treated as a plain denial, so the callback still gets
        // false.
        showLongToast(PermissionRequestCode.STORAGE_PERMISSION_MESSAGE);
        permissionDenied(requestTag);
    }
}
