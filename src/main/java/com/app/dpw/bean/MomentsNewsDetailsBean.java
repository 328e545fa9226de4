package com.app.dpw.bean;

import java.util.List;

/**
 * A moment as its detail shows it (id and mid are the moment's id), or a message about one of the
 * user's moments (id is the message's, mid the moment's, mid_member_id its author, member_id,
 * nickname and avatar the sender and msg what was said). liked is "1" when the user likes it.
 */
public class MomentsNewsDetailsBean {
	private String id;
	private String mid;
	private String mid_member_id;
	private String member_id;
	private String content;
	private String msg;
	private String avatar;
	private String nickname;
	private String location;
	private String time;
	private String movie;
	private String movie_pic;
	private String liked;
	private List<ImagesBean> images;
	private List<LikeBean> likes;
	private List<Replay> reply;

	public String getId() {
		return id;
	}

	public String getMid() {
		return mid;
	}

	public String getMid_member_id() {
		return mid_member_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public String getContent() {
		return content;
	}

	public String getMsg() {
		return msg;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public String getLocation() {
		return location;
	}

	public String getTime() {
		return time;
	}

	public String getMovie() {
		return movie;
	}

	public String getMovie_pic() {
		return movie_pic;
	}

	public String getLiked() {
		return liked;
	}

	public void setLiked(String liked) {
		this.liked = liked;
	}

	public List<ImagesBean> getImages() {
		return images;
	}

	public List<LikeBean> getLikes() {
		return likes;
	}

	public List<Replay> getReply() {
		return reply;
	}

	public class ImagesBean {
		private String img;

		public String getImg() {
			return img;
		}
	}

	public class LikeBean {
		private String member_id;
		private String name;
		private String nickname;
		private String avatar;

		public String getMember_id() {
			return member_id;
		}

		public void setMember_id(String member_id) {
			this.member_id = member_id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
	}
}
