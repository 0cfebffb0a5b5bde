/*
 * Holds one FAQ question with up to seven answer slots, each carrying a flag that controls the
 * mark icon beside it. The three-argument constructor acts as a loader: for type 0, 1 or 2 it
 * builds the matching list of items from string-array resources and assigns it to the activity's
 * childItems, which FaqAdapter then displays. The builder instance itself keeps null fields; only
 * the items it creates carry data. Each builder indexes fixed positions in the resource arrays, so
 * the arrays must have at least that many entries.
 */
package com.dorritix.mossp.userclient.ui.activity;

import android.content.Context;

import com.dorritix.mossp.userclient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装常见问题的问题和答案
 * 
 */
class FaqItem {
	/**
	 * question is the row's question text; answerN holds the Nth answer or null when unused, and
	 * answerNMarked decides whether the mark icon shows beside it.
	 */
	String question;
	String answer1;
	boolean answer1Marked;
	String answer2;
	boolean answer2Marked;
	String answer3;
	boolean answer3Marked;
	String answer4;
	boolean answer4Marked;
	String answer5;
	boolean answer5Marked;
	String answer6;
	boolean answer6Marked;
	String answer7;
	boolean answer7Marked;
	// 所属的Activity
	final ExpressFAQDetailActivity activity;

	////////////////// 构造方法/////////////////////////
	public FaqItem(ExpressFAQDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Types 0, 1 and 2 replace activity.childItems with signing, transit or sending items; any
	 * other type leaves childItems unchanged.
	 */
	public FaqItem(ExpressFAQDetailActivity activity, int type, Context context) {
		this.activity = activity;
		if (type == 0) {
			activity.childItems = this.buildSigningItems(context);
		} else if (type == 1) {
			activity.childItems = this.buildTransitItems(context);
		} else if (type == 2) {
			activity.childItems = this.buildSendingItems(context);
		}
	}

	public String getQuestion() {
		return question;
	}

	////////////////// 各个页面的问题和答案数据//////////////////
	/**
	 * 构造签收类的问题和答案
	 */
	List buildSigningItems(Context context) {
		List returnChildItems = new ArrayList();
		String[] questions = context.getResources().getStringArray(R.array.stringarray_qianshoulei);

		// 封装问题0、答案0
		FaqItem item1 = new FaqItem(this.activity);
		item1.setQuestion(questions[0]);
		// Resource answer arrays are 0-based while the slots are 1-based, so answers1[0] goes into
		// answer1.
		String[] answers1 = context.getResources().getStringArray(R.array.stringarray_qianshoulei_q0);
		item1.setAnswer1(answers1[0]);// 对于该问题，只有答案0有
		item1.setAnswer1Marked(false);
		returnChildItems.add(item1);

		// 封装问题1、答案1
		FaqItem item2 = new FaqItem(this.activity);
		item2.setQuestion(questions[1]);
		String[] answers2 = context.getResources().getStringArray(R.array.stringarray_qianshoulei_q1);
		item2.setAnswer1(answers2[0]);// 对于该问题，只有答案0有
		item2.setAnswer1Marked(false);
		returnChildItems.add(item2);

		// 封装问题2、答案2
		FaqItem item3 = new FaqItem(this.activity);
		item3.setQuestion(questions[2]);
		String[] answers3 = context.getResources().getStringArray(R.array.stringarray_qianshoulei_q2);
		// This item fills four slots, all marked, so the q2 answer array must hold at least four
		// strings; slots 5 to 7 stay null and are hidden.
		item3.setAnswer1(answers3[0]);// 对于该问题，有答案0、1、2、3
		item3.setAnswer1Marked(true);
		item3.setAnswer2(answers3[1]);
		item3.setAnswer2Marked(true);
		item3.setAnswer3(answers3[2]);
		item3.setAnswer3Marked(true);
		item3.setAnswer4(answers3[3]);
		item3.setAnswer4Marked(true);
		returnChildItems.add(item3);

		// 封装问题3、答案3
		FaqItem item4 = new FaqItem(this.activity);
		item4.setQuestion(questions[3]);
		String[] answers4 = context.getResources().getStringArray(R.array.stringarray_qianshoulei_q3);
		item4.setAnswer1(answers4[0]);// 对于该问题，只有答案0有
		item4.setAnswer1Marked(false);
		returnChildItems.add(item4);

		// 封装问题4、答案4
		FaqItem item5 = new FaqItem(this.activity);
		item5.setQuestion(questions[4]);
		String[] answers5 = context.getResources().getStringArray(R.array.stringarray_qianshoulei_q4);
		// Three marked answers here, read from indexes 0 to 2 of the q4 array.
		item5.setAnswer1(answers5[0]);// 对于该问题，有答案0、1、2
		item5.setAnswer1Marked(true);
		item5.setAnswer2(answers5[1]);
		item5.setAnswer2Marked(true);
		item5.setAnswer3(answers5[2]);
		item5.setAnswer3Marked(true);
		returnChildItems.add(item5);
		return returnChildItems;
	}

	/**
	 * 构造途中类的问题和答案
	 */
	List buildTransitItems(Context context) {
		List returnChildItems = new ArrayList();
		String[] questions = context.getResources().getStringArray(R.array.stringarray_tuzhonglei);

		// 封装问题0、答案0
		FaqItem item1 = new FaqItem(this.activity);
		item1.setQuestion(questions[0]);
		String[] answers1 = context.getResources().getStringArray(R.array.stringarray_tuzhonglei_q0);
		item1.setAnswer1(answers1[0]);// 对于该问题，有答案0、1、2
		item1.setAnswer1Marked(true);
		item1.setAnswer2(answers1[1]);
		item1.setAnswer2Marked(true);
		item1.setAnswer3(answers1[2]);
		item1.setAnswer3Marked(true);
		returnChildItems.add(item1);

		// 封装问题1、答案1
		FaqItem item2 = new FaqItem(this.activity);
		item2.setQuestion(questions[1]);
		String[] answers2 = context.getResources().getStringArray(R.array.stringarray_tuzhonglei_q1);
		item2.setAnswer1(answers2[0]);// 对于该问题，有答案0、1
		item2.setAnswer1Marked(true);
		item2.setAnswer2(answers2[1]);
		item2.setAnswer2Marked(true);
		returnChildItems.add(item2);

		// 封装问题2、答案2
		FaqItem item3 = new FaqItem(this.activity);
		item3.setQuestion(questions[2]);
		String[] answers3 = context.getResources().getStringArray(R.array.stringarray_tuzhonglei_q2);
		item3.setAnswer1(answers3[0]);// 对于该问题，有答案0、1
		item3.setAnswer1Marked(true);
		item3.setAnswer2(answers3[1]);
		item3.setAnswer2Marked(true);
		returnChildItems.add(item3);
		return returnChildItems;
	}

	/**
	 * 构造寄件类的问题和答案
	 */
	List buildSendingItems(Context context) {
		List returnChildItems = new ArrayList();
		String[] questions = context.getResources().getStringArray(R.array.stringarray_jijianlei);

		// 封装问题0、答案0
		FaqItem item1 = new FaqItem(this.activity);
		item1.setQuestion(questions[0]);
		String[] answers1 = context.getResources().getStringArray(R.array.stringarray_jijianlei_q0);
		item1.setAnswer1(answers1[0]);// 对于该问题，有答案0、1、2、3、4、5、6
		item1.setAnswer1Marked(false);
		item1.setAnswer2(answers1[1]);
		item1.setAnswer2Marked(true);
		item1.setAnswer3(answers1[2]);
		item1.setAnswer3Marked(true);
		item1.setAnswer4(answers1[3]);
		item1.setAnswer4Marked(true);
		item1.setAnswer5(answers1[4]);
		item1.setAnswer5Marked(true);
		item1.setAnswer6(answers1[5]);
		item1.setAnswer6Marked(true);
		item1.setAnswer7(answers1[6]);
		item1.setAnswer7Marked(true);
		returnChildItems.add(item1);

		// 封装问题1、答案1
		FaqItem item2 = new FaqItem(this.activity);
		item2.setQuestion(questions[1]);
		String[] answers2 = context.getResources().getStringArray(R.array.stringarray_jijianlei_q1);
		// Only one unmarked answer, so this row shows a single answer line without an icon.
		item2.setAnswer1(answers2[0]);// 对于该问题，只有答案0有
		item2.setAnswer1Marked(false);
		returnChildItems.add(item2);

		// 封装问题2、答案2
		FaqItem item3 = new FaqItem(this.activity);
		item3.setQuestion(questions[2]);
		String[] answers3 = context.getResources().getStringArray(R.array.stringarray_jijianlei_q2);
		item3.setAnswer1(answers3[0]);// 对于该问题，只有答案0有
		item3.setAnswer1Marked(false);
		returnChildItems.add(item3);
		return returnChildItems;
	}

	////////////////////////////// Getter和Setter方法////////////////////////////////

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setAnswer1Marked(boolean answer1Marked) {
		this.answer1Marked = answer1Marked;
	}

	public String getAnswer1() {
		return answer1;
	}

	public void setAnswer1(String answer1) {
		this.answer1 = answer1;
	}

	public void setAnswer2Marked(boolean answer2Marked) {
		this.answer2Marked = answer2Marked;
	}

	public void setAnswer3Marked(boolean answer3Marked) {
		this.answer3Marked = answer3Marked;
	}

	public boolean isAnswer1Marked() {
		return answer1Marked;
	}

	public String getAnswer2() {
		return answer2;
	}

	public void setAnswer2(String answer2) {
		this.answer2 = answer2;
	}

	public boolean isAnswer2Marked() {
		return answer2Marked;
	}

	public String getAnswer3() {
		return answer3;
	}

	public void setAnswer3(String answer3) {
		this.answer3 = answer3;
	}

	public boolean isAnswer3Marked() {
		return answer3Marked;
	}

	public void setAnswer4Marked(boolean answer4Marked) {
		this.answer4Marked = answer4Marked;
	}

	public void setAnswer4(String answer4) {
		this.answer4 = answer4;
	}

	public String getAnswer4() {
		return answer4;
	}

	public boolean isAnswer4Marked() {
		return answer4Marked;
	}

	public void setAnswer5Marked(boolean answer5Marked) {
		this.answer5Marked = answer5Marked;
	}

	public void setAnswer5(String answer5) {
		this.answer5 = answer5;
	}

	public String getAnswer5() {
		return answer5;
	}

	public boolean isAnswer5Marked() {
		return answer5Marked;
	}

	public void setAnswer6Marked(boolean answer6Marked) {
		this.answer6Marked = answer6Marked;
	}

	public void setAnswer6(String answer6) {
		this.answer6 = answer6;
	}

	public String getAnswer6() {
		return answer6;
	}

	public boolean isAnswer6Marked() {
		return answer6Marked;
	}

	public void setAnswer7Marked(boolean answer7Marked) {
		this.answer7Marked = answer7Marked;
	}

	public void setAnswer7(String answer7) {
		this.answer7 = answer7;
	}

	public String getAnswer7() {
		return answer7;
	}

	public boolean isAnswer7Marked() {
		return answer7Marked;
	}
}
