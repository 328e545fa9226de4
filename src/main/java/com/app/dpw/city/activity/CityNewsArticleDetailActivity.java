/*
 * Loads one article by the id passed in the intent and fills the title, time and content views
 * with it; the back text in the title bar finishes the activity.
 */
package com.app.dpw.city.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.dpw.R;
import com.app.dpw.http.HttpRequest;
import com.app.dpw.shop.bean.Article;
import com.app.dpw.utils.TitleBarBuilder;
import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastUtils;
import com.google.gson.JsonElement;

/** An article of a news home (extra:article_id), loaded from article/get. */
public class CityNewsArticleDetailActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void initContentView(Bundle savedInstanceState, String action) {
		setContentView(R.layout.city_news_article_detail_activity);
	}

	@Override
	protected void initViews() {
		new TitleBarBuilder(this).setTitle("文章").setLeftText(R.string.back).setLeftClickListener(this).build();
	}

	@Override
	protected void initData() {
		// An anonymous HttpRequest does the loading: parse maps the data to Article with the
		// shared Gson, and its own request method posts the id to article/get.
		new HttpRequest<Article>() {
			@Override
			protected Article parse(JsonElement data) {
				return GSON.fromJson(data, Article.class);
			}

			@Override
			protected void onResponse(Article article) {
				((TextView) findViewById(R.id.article_title_tv)).setText(article.title);
				((TextView) findViewById(R.id.article_time_tv)).setText(article.time);
				((TextView) findViewById(R.id.article_content_tv)).setText(article.content);
			}

			@Override
			protected void onFailed(String msg, int code) {
				// On failure only a toast is shown and the article views stay empty.
				ToastUtils.show(CityNewsArticleDetailActivity.this, msg);
			}

			void request(String id) {
				post("article/get", "id", id);
			}
		}.request(getIntent().getStringExtra("extra:article_id"));
	}

	@Override
	public void onClick(View v) {
		// The title bar's left text is the only view given this listener, so any click here means
		// back.
		finish();
	}
}
