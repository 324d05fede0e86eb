/*
 * Carries the display fields of a played stream, all as strings read through getters; the public
 * fields are filled directly.
 */
package com.ev.player.model;

/**
 * What a P2P stream plays: the title, its id, season and episode.
 */
public class DramaViewInfo {
    public String videoName;
    /**
     * Kept as a string here, while CommitInfoOfStream and UploadShare hold videoid and season as
     * int, so moving a value between them needs a conversion.
     */
    public String videoid;
    public String season;
    public String episode;

    public String getVideoName() {
        return videoName;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getSeason() {
        return season;
    }

    public String getEpisode() {
        return episode;
    }
}
