/*
 * Fetches channel details for a client group id off the main thread and hands them to a listener.
 * doInBackground calls ChannelService.getChannelInfo on a worker thread, and onPostExecute then
 * passes its return value to the listener on the main thread. As with any AsyncTask, each instance
 * can be executed once.
 */
package com.quavodor.chat.modules.chat.model.manager;

import android.os.AsyncTask;

import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicommons.people.channel.Channel;

public class GetChannelTask extends AsyncTask<Void, Void, Channel> {
    private ChannelService channelService;
    private String clientGroupId;
    private GetChannelTaskListener getChannelTaskListener;

    public GetChannelTask(ChannelService channelService, String clientGroupId, GetChannelTaskListener getChannelTaskListener) {
        this.channelService = channelService;
        this.clientGroupId = clientGroupId;
        this.getChannelTaskListener = getChannelTaskListener;
    }

    @Override
    protected Channel doInBackground(Void... voids) {
        return channelService.getChannelInfo(clientGroupId);
    }

    @Override
    protected void onPostExecute(Channel channel) {
        super.onPostExecute(channel);
        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        getChannelTaskListener.onChannelResult(channel);
    }

    public interface GetChannelTaskListener {
        void onChannelResult(Channel channel);
    }
}
