/*
 * Holds six string values, one for each named activity: music, movies, games, mail, short videos
 * and stories. Each is kept as given and is null until its setter runs. The class does no parsing,
 * checking or computing.
 */
package com.lanvovia.sd.mobileclient.model;

public class CircleFlow {

	private String listenMusic;
	private String lookMovie;
	private String plameGames;
	private String sendMail;
	private String shortMovie;
	private String story;

	public String getListenMusic() {
		return listenMusic;
	}

	public String getLookMovie() {
		return lookMovie;
	}

	public String getPlameGames() {
		return plameGames;
	}

	public String getSendMail() {
		return sendMail;
	}

	public String getShortMovie() {
		return shortMovie;
	}

	public String getStory() {
		return story;
	}

	public void setListenMusic(String listenMusic) {
		this.listenMusic = listenMusic;
	}

	public void setLookMovie(String lookMovie) {
		this.lookMovie = lookMovie;
	}

	public void setPlameGames(String plameGames) {
		this.plameGames = plameGames;
	}

	public void setSendMail(String sendMail) {
		this.sendMail = sendMail;
	}

	public void setShortMovie(String shortMovie) {
		this.shortMovie = shortMovie;
	}

	public void setStory(String story) {
		this.story = story;
	}
}
