/*
 * Background task that waits 600 ms, then sends the request through PostRepository.loadFromNetwork
 * when a connection is present. Otherwise it falls back to BaseLoader.handleCacheMode in
 * network-only mode.
 */
package app.cache;

import app.measurement.ConnectivityChecker;

import app.twitter.post.PostRepository;
import app.twitter.post.TokenCallback;

import http.HttpRequest;

public final class CacheLoadTask implements Runnable
{
    public final PostRepository owner;
    public final HttpRequest   request;
    public final TokenCallback response;

    public CacheLoadTask(PostRepository owner, HttpRequest request, TokenCallback response) {
        this.owner    = owner;
        this.request  = request;
        this.response = response;
    }

    @Override
    public final void run() {
        PostRepository owner    = this.owner;
        HttpRequest    request  = this.request;
        TokenCallback  response = this.response;
        // The fixed delay blocks whatever thread runs the task; an interrupt only prints a trace,
        // and the connectivity check still runs.
        try { Thread.sleep(600); } catch (InterruptedException e) { e.printStackTrace(); }
        if (ConnectivityChecker.isConnected()) owner.loadFromNetwork(request, response);
        else BaseLoader.handleCacheMode("ONLY_SHOW_NETWORKD_DATA", response);
    }
}
