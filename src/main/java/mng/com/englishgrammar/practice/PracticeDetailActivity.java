/*
 * Runs one practice quiz screen: it loads the questions for a topic, shuffles them and shows one
 * at a time with up to five answer choices. In normal mode the questions come from a JSON extra
 * built by the caller; other modes read them from the database by topic id and practice code.
 * Choices are saved on the Question objects in the static lstQuestion, which outlives this
 * activity. Back and next step through currentQuestion, and next on the last question opens
 * ResultActivity and finishes this screen. A help button highlights the right answer, and the back
 * key must be pressed twice within three seconds to leave.
 */
package mng.com.englishgrammar.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import mng.com.englishgrammar.R;
import mng.com.englishgrammar.common.AppCache;
import mng.com.englishgrammar.common.BaseActivity;
import mng.com.englishgrammar.common.Utility;
import mng.com.englishgrammar.db.DBHandler;
import mng.com.englishgrammar.entity.Practice;
import mng.com.englishgrammar.entity.Question;
import mng.com.englishgrammar.grammar.GrammarDetailActivity;

public class PracticeDetailActivity extends BaseActivity  {
	/**
	 * Static and public so the picked answers stored on each Question can still be reached after
	 * this activity finishes; it is cleared only when the user leaves with the back key.
	 */
	public static ArrayList<Question> lstQuestion;
	
	private Toolbar mToolbar;
	private Button btnNext,btnBack;
	private TextView tvQuestion;
	
	/**
	 * Index 0 to 4 of these three arrays matches answer choice 1 to 5: the clickable row, its
	 * check box and its text.
	 */
	private View answer[] = new View[5];
	private CheckBox check[] = new CheckBox[5];
	private TextView tvAnswer[] = new TextView[5];
		
	public static String KEY_PRACTICE_DATA = "practice_data";
	public static String KEY_TOPIC_NAME = "topic_name";
	public static String KEY_TOPIC_ID = "topic_id";
	public static String KEY_PRACTICE_TYPE = "practice_type";
	public static String KEY_BEST_SCORE = "best_score";
	
	/**
	 * Compared with Utility.PRACTICE_NORMAL to pick the question source and to decide whether the
	 * lesson menu item is kept.
	 */
	private int practiceType = 0;
	/**
	 * Zero-based index into lstQuestion of the question on screen; the back and next buttons keep
	 * it between 0 and size - 1.
	 */
	private int currentQuestion = 0;
	
	private String topicName;
	private int topicID;
	/**
	 * Not used on this screen; only passed on to ResultActivity.
	 */
	private int bestScore = 0;
	
	private TextView tvGuide;
	private View btnHelp;
	
	/**
	 * data is only read in normal mode, where it must be a JSON array of Practice objects; other
	 * modes ignore it and load by topicID.
	 */
	public static Intent getInstance(Context context,String topicName,String data,int topicID,int practiceType, int bestScore){
		Intent intent = new Intent(context, PracticeDetailActivity.class);
		intent.putExtra(KEY_PRACTICE_DATA, data);
		intent.putExtra(KEY_TOPIC_NAME, topicName);
		intent.putExtra(KEY_TOPIC_ID, topicID);
		intent.putExtra(KEY_PRACTICE_TYPE, practiceType);
		intent.putExtra(KEY_BEST_SCORE, bestScore);
		return intent;
	}
	
	/**
	 * Describe : Get data of normal practice
	 */
	private void getNormalPraticeData(){
		// Parses the JSON extra and flattens each Practice's sub list into one question list,
		// skipping null entries; lstQuestion is only replaced when the parsed list has at least
		// one entry.
		String data = getIntent().getExtras().getString(KEY_PRACTICE_DATA);
        if (data != null){
        	List<Practice> lst = new Gson().fromJson(data, new TypeToken<List<Practice>>() {}.getType());
        	if (lst != null && lst.size() >0){
        		lstQuestion = new ArrayList<Question>();
        		for (int i = 0; i < lst.size(); i++){
        			Practice pr = lst.get(i);
        			if (pr != null && pr.getSub() != null && pr.getSub().size() > 0)
        				for (int j = 0; j < pr.getSub().size(); j++){
        					Question question = pr.getSub().get(j);
        					if (question != null){
        						// Each question gets its group's mainhd text so showQuestion can
        						// show it in the guide area.
        						question.setMainhd(pr.getMainhd());
        						lstQuestion.add(question);
        					}
        				}
        		}
        	}
        }
	}
	
	
	/**
	 * Describe : Get answer been clicked
	 * @param view : view clicked
	 */
	private void onAnswerClick(View view){
		if (view == null)
			return;
		// The row's tag must hold a number from 1 to 5; for example tag "3" checks check[2] and
		// stores 3 as the selected answer.
		int position = Integer.parseInt(view.getTag().toString());
		
		//make all check box is uncheck
		uncheckAll();
		
		//set check box of seleted answer is checked
		check[position - 1].setChecked(true);
		
		//save answer in list question
		Question question = lstQuestion.get(currentQuestion);
		// The choice lives on the Question, so going back to this question later shows it checked
		// again.
		if (question != null)
			question.setSelectedAnswer(position);
	}
	
	/* Set on the first back press; a second press within 3 seconds leaves the screen
	 */
	private Boolean exit = false;
	
    @Override
    public void onBackPressed() {
        // The second press within the window clears the shared question list before leaving.
        if (exit) {
        	lstQuestion = null;
            super.onBackPressed();
        } else {
        	Toast.makeText(this,  getResources().getString(R.string.back_exit), Toast.LENGTH_SHORT).show();
            exit = true;
            // After 3000 ms the flag resets, so a later press only shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);
        }
    }
	
	/**
	 * Describe : Open the grammar lesson of the topic
	 */
	private void onGrammarShow(){
		try{
			startActivity(GrammarDetailActivity.getInstance(this, topicID,topicName));
		}
		catch (Exception e) {
			Utility.handleException(e);
		}
	}
	
	/**
	 * Describe : Show question
	 * @param currentQuestion : question is shown
	 */
	private void showQuestion(int currentQuestion){
		// The same views are reused for every question, so old checks and any bold, colored help
		// highlight are reset first.
		for (int j = 0; j < 5; j++){
			check[j].setChecked(false); //uncheck all
			tvAnswer[j].setTypeface(null,Typeface.NORMAL);
    		tvAnswer[j].setTextColor(getResources().getColor(android.R.color.black));
		}
		
		Question question = lstQuestion.get(currentQuestion);
		if (question != null){
			// For topic "Tenses" on index 2 of 10 questions the title reads "Tenses(3/10)".
			getSupportActionBar().setTitle(topicName + "(" + (currentQuestion + 1) + "/" + lstQuestion.size() + ")");
			
			//show question
			if (question.getQuestion() != null && question.getQuestion().length() > 0)
				tvQuestion.setText((currentQuestion + 1) + ". " + question.getQuestion());
			else
				tvQuestion.setText("");
			
			//show answer 1
			if (question.getAnswer1() != null && question.getAnswer1().length() > 0){
				// A choice that is null or empty hides its whole row, so a question with three
				// answers shows three rows.
				tvAnswer[0].setText(question.getAnswer1());
				answer[0].setVisibility(View.VISIBLE);
			}
			else{
				tvAnswer[0].setText("");
				answer[0].setVisibility(View.GONE);
			}
			
			//show answer 2
			if (question.getAnswer2() != null && question.getAnswer2().length() > 0){
				tvAnswer[1].setText(question.getAnswer2());
				answer[1].setVisibility(View.VISIBLE);
			}
			else{
				tvAnswer[1].setText("");
				answer[1].setVisibility(View.GONE);
			}
			
			//show answer 3
			if (question.getAnswer3() != null && question.getAnswer3().length() > 0){
				tvAnswer[2].setText(question.getAnswer3());
				answer[2].setVisibility(View.VISIBLE);
			}
			else{
				tvAnswer[2].setText("");
				answer[2].setVisibility(View.GONE);
			}
			
			//show answer 4
			if (question.getAnswer4() != null && question.getAnswer4().length() > 0){
				tvAnswer[3].setText(question.getAnswer4());
				answer[3].setVisibility(View.VISIBLE);
			}
			else{
				tvAnswer[3].setText("");
				answer[3].setVisibility(View.GONE);
			}
			
			//show answer 5
			if (question.getAnswer5() != null && question.getAnswer5().length() > 0){
				tvAnswer[4].setText(question.getAnswer5());
				answer[4].setVisibility(View.VISIBLE);
			}
			else{
				tvAnswer[4].setText("");
				answer[4].setVisibility(View.GONE);
			}
			
			// There is no earlier question at index 0, so the back button is hidden there.
			if (currentQuestion == 0)
				btnBack.setVisibility(View.GONE);
			else
				btnBack.setVisibility(View.VISIBLE);
			
			//check answer is seleted
			if (question.getSelectedAnswer() > 0){
				// The stored answer is 1-based; a saved 2 checks check[1].
				check[question.getSelectedAnswer() - 1].setChecked(true);
			}
			
			//show helper
			if (question.getMainhd() != null && question.getMainhd().length() > 0)
				tvGuide.setText(question.getMainhd());
			else
				tvGuide.setText("");
			
			// On the last question the next button is relabeled, and pressing it opens the result
			// screen instead of moving on.
			if (currentQuestion == lstQuestion.size() - 1)
				btnNext.setText(getResources().getString(R.string.result));
			else
				btnNext.setText(getResources().getString(R.string.next));
		}
	}
	
	/**
	 * Describe : Uncheck all answer
	 */
	private void uncheckAll(){
		for (int i = 0; i < 5; i++)
			check[i].setChecked(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only defers to the base class; the views, listeners and data are set up in activityLoad.
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void activityLoad() {
		try{
			setContentView(R.layout.activity_pratice_detail);
			
			mToolbar = findViewById(R.id.toolbar);
	        setSupportActionBar(mToolbar);
	        // The up arrow arrives as android.R.id.home and is routed to onBackPressed.
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			btnNext = findViewById(R.id.btnNext);
			btnBack = findViewById(R.id.btnBack);
			
			tvQuestion = findViewById(R.id.tvQuestion);
			
			answer[0] = findViewById(R.id.answer1);
			check[0] = findViewById(R.id.check1);
			tvAnswer[0] = findViewById(R.id.tvAnswer1);
			
			btnHelp = findViewById(R.id.btnHelp);
			tvGuide = findViewById(R.id.tvGuide);
			
			answer[1] = findViewById(R.id.answer2);
			check[1] = findViewById(R.id.check2);
			tvAnswer[1] = findViewById(R.id.tvAnswer2);
			
			answer[2] = findViewById(R.id.answer3);
			check[2] = findViewById(R.id.check3);
			tvAnswer[2] = findViewById(R.id.tvAnswer3);
			
			answer[3] = findViewById(R.id.answer4);
			check[3] = findViewById(R.id.check4);
			tvAnswer[3] = findViewById(R.id.tvAnswer4);
			
			answer[4] = findViewById(R.id.answer5);
			check[4] = findViewById(R.id.check5);
			tvAnswer[4] = findViewById(R.id.tvAnswer5);
			
			answer[0].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						onAnswerClick(v);
					}
					catch (Exception e) {
						Utility.handleException(e);
					}
				}
			});
			
			answer[1].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						onAnswerClick(v);
					}
					catch (Exception e) {
						Utility.handleException(e);
					}
				}
			});
			
			answer[2].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						onAnswerClick(v);
					}
					catch (Exception e) {
						Utility.handleException(e);
					}
				}
			});
			
			answer[3].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						onAnswerClick(v);
					}
					catch (Exception e) {
						Utility.handleException(e);
					}
				}
			});
			
			answer[4].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						onAnswerClick(v);
					}
					catch (Exception e) {
						Utility.handleException(e);
					}
				}
			});
			
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						// The guard keeps currentQuestion at 0 or above even if a click arrives at
						// index 0.
						if (currentQuestion > 0){
							currentQuestion--;
							showQuestion(currentQuestion);
						}
					}
					catch (Exception e) {
						Utility.handleException(e);
					}
				}
			});
			
			btnNext.setOnClickListener(new View.OnClickListener() {
				@Override  
				public void onClick(View v) {
					try{
						// With 10 questions, indices 0 to 8 move forward; at index 9 the else
						// branch opens the results.
						if (currentQuestion < lstQuestion.size() - 1){
							currentQuestion++;
							showQuestion(currentQuestion);
						}
						else {
							//goto result page
							Intent intent = ResultActivity.getInstance(PracticeDetailActivity.this, topicName, topicID, practiceType, bestScore);
							startActivity(intent);
							finish();
						}
					}
					catch (Exception e) {
						Utility.handleException(e);
					}
				}
			});
			
			btnHelp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						Question question = lstQuestion.get(currentQuestion);
						if (question != null){
							// The question's answer field must be a number from 1 to 5; for
							// example "4" bolds and colors tvAnswer[3]. Any other text throws,
							// which the catch below handles.
							int rightAnswer = Integer.parseInt(question.getAnswer());
							tvAnswer[rightAnswer - 1].setTypeface(null,Typeface.BOLD);
							tvAnswer[rightAnswer - 1].setTextColor(getResources().getColor(R.color.app_color));
						}
					}
					catch (Exception e) {
						Utility.handleException(e);
					}
				}
			});
			
			// The extras are read before loading questions because topicID and practiceType choose
			// where the questions come from.
			Bundle bundle = getIntent().getExtras();
			if (bundle != null){
				topicName = bundle.getString(KEY_TOPIC_NAME);
				topicID = bundle.getInt(KEY_TOPIC_ID);
				practiceType = bundle.getInt(KEY_PRACTICE_TYPE);
				bestScore = bundle.getInt(KEY_BEST_SCORE);
			}
			
			// Normal mode takes the JSON extra; any other type queries the database by topic id
			// and the lowercased practice code of the type.
			if (practiceType == Utility.PRACTICE_NORMAL)
				getNormalPraticeData();
			else{
				//New practice mode
				DBHandler handler = new DBHandler(this);
				lstQuestion = handler.getQuestionNewPracticeByID(topicID, Utility.getPracticeCodeByPracticeType(practiceType).toLowerCase());
			}
			// The order is shuffled before the first question is shown; with no questions nothing
			// is shown.
			if (lstQuestion != null && lstQuestion.size() > 0){
				//shuffle array question
				Utility.shuffleArray(lstQuestion);
				showQuestion(currentQuestion);
			}
			
			configAds();
		}
		catch (Exception e) {
			Utility.handleException(e);
		}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.practice_detail, menu);
        
        // The lesson item is kept only for normal practice, and is also removed when
        // AppCache.getAppLanguage returns 1.
        if (practiceType != Utility.PRACTICE_NORMAL)
        	menu.removeItem(R.id.action_lesson);
        else if (AppCache.getAppLanguage(this) == 1)
        	menu.removeItem(R.id.action_lesson);
        return true;
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
        // The home arrow goes through the same double-press exit as the back key.
        if (id == android.R.id.home) {
        	onBackPressed();
        } 
        else if (id == R.id.action_lesson){
        	onGrammarShow();
        }
        else
        	return super.onOptionsItemSelected(item);
        return true;
    }
}
