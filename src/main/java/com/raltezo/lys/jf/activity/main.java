/*
 * Drives a nine-by-nine bead game screen: a tap on the board either selects a bead and moves it
 * along a path from the game service, or, when a prop radio button is checked, spends a stored
 * prop to clear cells. Moves and board updates run as timer-driven animations whose ticks post
 * messages to a main-thread handler. The handler chains them: a finished move leads to a scan for
 * completed lines, then to new beads, then to a second scan. The lock flag is set when a move
 * starts and cleared after lines are cleared or after the final scan, and it blocks taps in
 * between. Prop counts and sound and music settings persist in a settings database, scores go to a
 * ten-entry table, and up to five board snapshots are kept in memory for undo.
 */
package com.raltezo.lys.jf.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mediav.ads.sdk.adcore.Mvad;
import com.alvator.sywzlz.R;
import com.raltezo.domain.Bead;
import com.raltezo.service.IGameService;
import com.raltezo.service.impl.GameServiceImpl;
import com.raltezo.util.Constant;
import com.raltezo.util.DiaLogUtil;
import com.raltezo.util.FileUtil;
import com.raltezo.util.ItemAdapter;
import com.raltezo.util.SettingDB;
import com.raltezo.view.GameView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class main extends Activity implements OnClickListener {

	private static final int DIALOG_MAINSETTINGS = 1;
	private static final int DIALOG_GETDOU = 2;

	/**
	 * Index 0 plays when a bead is selected, 1 when the target cannot be reached, and 2 when lines
	 * clear; onCreate fills it from Constant.MEDIA_SOUNDS.
	 */
	private MediaPlayer[] soundPlayer = new MediaPlayer[3];
	private boolean isSoundPlay = true, isMusicPlay = true;
	private Button rebackBtn, restartBtn, optionBtn,noteBtn;

	/**
	 * Tick counter for the flash animation (112); it is reset to zero when that animation ends.
	 */
	private int count = 0;
	private RadioButton normalRadio, bombRadio,pointRadio,lineRadio,godRadio;
	private int bombNum, pointNum, lineNum, godNum;
	private Vibrator vibrator;
	private GameView gameView;
	private IGameService gameService;
	/**
	 * Queue of new beads that animation 113 takes from the front until it is empty.
	 */
	private List<Bead> beads;
	/**
	 * Path steps of the current move, which animation 111 removes one per tick.
	 */
	private List<Point> points;
	/**
	 * True while a move and its follow-up animations run; taps cannot select, move or use props
	 * while it is set.
	 */
	private boolean lock = false;

	private MediaPlayer musicPlayer;

	/**
	 * Set by gameOver and cleared by reStartGame; while it is true, every tap only offers a
	 * restart.
	 */
	private boolean gameOverFlag = false;
	List<Bead> bakBeads = new ArrayList<Bead>();
	/**
	 * Undo history of strings "<board>zzz<score>", oldest first, capped at five entries by
	 * bakBeadsAndScoreToList.
	 */
	List bakBeadsList = new ArrayList();
	private SettingDB settingDB = null;
	private RelativeLayout mhjAdLayout ;
	private ItemAdapter itemAdapter;
	/**
	 * Name of the prop that ran out ("bomb", "point", "line" or "god"); addDaoJu reads it to
	 * decide which count to raise.
	 */
	private String daoJuFlag;
    private RelativeLayout titleLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		gameView = findViewById(R.id.gameView);
		
		rebackBtn = findViewById(R.id.btn_reback);
		rebackBtn.setOnClickListener(this);
		
		restartBtn = findViewById(R.id.btn_restart);
		restartBtn.setOnClickListener(this);
		
		noteBtn=findViewById(R.id.btn_note);
		noteBtn.setOnClickListener(this);

		optionBtn = findViewById(R.id.btn_option);
		optionBtn.setOnClickListener(this);

		bombRadio=findViewById(R.id.bombRadio);
		
		pointRadio=findViewById(R.id.pointRadio);
		lineRadio=findViewById(R.id.lineRadio);
		godRadio=findViewById(R.id.godRadio);
		normalRadio=findViewById(R.id.normalRadio);
		
		//banner广告层
		mhjAdLayout = findViewById(R.id.mhjAdLayout);

        titleLayout=findViewById(R.id.titleLayout);
        // The service works on the view's own bead board, so changes made by the service are what
        // the view draws.
        gameService=new GameServiceImpl(this,gameView.getBeadBoard());
		gameView.setGameService(gameService);
		// The database must be open before initDaoJu and the sound and music flags below read from
		// it.
		initSettingDB();//初始化数据库
		initADS();
		initDaoJu();
		isMusicPlay=settingDB.getbMusic();
		isSoundPlay=settingDB.getbSound();

		itemAdapter = new ItemAdapter(this);
		itemAdapter.open();

		musicPlayer = MediaPlayer.create(this, R.raw.game);
		musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		musicPlayer.setLooping(true);
		if (isMusicPlay) {
			musicPlayer.start();
		}

		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		// Expects Constant.MEDIA_SOUNDS to hold at least three sounds, one for each player slot.
		for (int i = 0; i < soundPlayer.length; i++) {
			soundPlayer[i] = MediaPlayer.create(this, Constant.MEDIA_SOUNDS[i]);
			soundPlayer[i].setAudioStreamType(AudioManager.STREAM_MUSIC);
		}

		gameView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!gameOverFlag) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Bead bead = gameService.getSelectedBead(event.getX(),
								event.getY());
						if (normalRadio.isChecked()) {
							// A tap on a bead with a bitmap selects it unless a move is running.
							// Any other tap, when a bead is already selected and no move is
							// running, asks for a path to the tapped cell.
							if (bead != null && bead.getBitmap() != null
									&& !lock) {
								gameView.setSelectedBead(bead);
								startAnim(110, 200);
								if (isSoundPlay) {
									soundPlayer[0].start();
								}
							} else if (bead != null
									&& gameView.getSelectedBead() != null && !lock) {
								points = gameService.getPath(gameView
										.getSelectedBead(), bead);
								// A non-empty path means the target is reachable; the board is
								// saved first so undo can return to it, then animation 111 moves
								// one step every 10 ms.
								if ((points != null && points.size() > 0)) {
									bakBeadsAndScoreToList();
									gameView.setTargetBead(bead);
									lock = true;
									startAnim(111, 10);
								} else {
									if (isSoundPlay) {
										soundPlayer[1].start();
									}
								}
							}
						} else if (!lock) {
							// A prop applies to one tap only, and not while a move is running;
							// useDaoJu then switches back to normal mode.
							try {
								useDaoJu(bead);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Once the game is over, every tap just offers a restart.
					new AlertDialog.Builder(main.this).setTitle("温馨提示")
					// 设置对话框标题
							.setMessage("游戏结束，您的当前得分："+gameView.getBeadBoard().getTotalScore()+"，点击确定重新开局。")
							.setNegativeButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											reStartGame();
										}
									}).show();
				}
				// The event is consumed in every case, so no other touch handling runs on the
				// board.
				return true;
			}
		});

	}
	

	
	private void initSettingDB() {
			// 第一步，创建数据库
			int dbVersion = getVersion();
			settingDB = new SettingDB(this, GlobalVariable.DB_NAME, dbVersion);
			settingDB.open();		
	}

/**
 * Returns the app's versionCode, which becomes the settings database version; it stays 0 if the
 * package lookup fails.
 */
public int getVersion(){  
    int i = 0;  
    try {  
        PackageManager manager = this.getPackageManager();  
        PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);  
        i = info.versionCode; // 获取版本号  
    } catch (Exception e) {  
        e.printStackTrace();  
    }  
    return i;  
}

	/**
	 * banner广告
	 */
	private void initADS() {
			initFeiWo();
	}

	
	
	
	/**
	 * 添加banner广告
	 */
	private void initFeiWo() {
		String adSpaceid = "YOUR_AD_SPACE_ID";
		Mvad.showBanner(mhjAdLayout, this, adSpaceid, false);
		
	}

	private void showChaPingAD() {
	}

	/**
	 * 道具数量更新
	 */
	public void addDaoJu(){
		if(daoJuFlag.equals("bomb")){
			bombNum++;
			settingDB.setbombNum(bombNum);
		} else if (daoJuFlag.equals("point")){
			pointNum++;
			settingDB.setpointNum(pointNum);
		} else if (daoJuFlag.equals("line")){
			lineNum++;
			settingDB.setlineNum(lineNum);
		} else if (daoJuFlag.equals("god")){
			godNum++;
			settingDB.setgodNum(godNum);
		} 
		initDaoJu();
	}

	/**
	 * Each prop method refreshes the radio labels itself, so only the mode reset is left for this
	 * method.
	 */
	private void useDaoJu(Bead bead) throws InterruptedException {
		if(bombRadio.isChecked()){
			bombSet(bead);
		}
		if(pointRadio.isChecked()){
			pointSet(bead);
		}
		if(lineRadio.isChecked()){
			lineSet(bead);
		}
		if(godRadio.isChecked()){
			godSet(bead);
		}
		normalRadio.setChecked(true);
	}
	
	/**
	 * Clears all 81 cells, then calls autoScan(1) as after a normal move, so new beads are dropped
	 * onto the empty board.
	 */
	private void godSet(Bead bead) {
		if(godNum>0){
			gameService.getAllAndEmptyBeads();
			for(int i=0;i<9;i++){
				for(int j=0;j<9;j++){
					gameView.deleteBead(i, j);
				}
			}
			godNum--;
			settingDB.setgodNum(godNum);
			autoScan(1);
		} else {
			daoJuFlag="god";
			showDialog(DIALOG_GETDOU);
		}
		initDaoJu();
	}

	private void pointSet(Bead bead) {
		if(pointNum>0){
			// An empty cell (null color, the text "null" or "U") falls back to color "A", so
			// tapping an empty cell still clears every "A" bead.
			String beadColor=bead.color;
			if(beadColor==null||beadColor.equals("null")||beadColor.equals("U")){
				beadColor="A";
			}
			List<Bead> allBeadList=gameService.getAllAndEmptyBeads();
			for(int i=0;i<allBeadList.size();i++){
				Bead tempBead=allBeadList.get(i);
				if(beadColor.equals(tempBead.color)){
					gameView.deleteBead(tempBead.x, tempBead.y);
				}
			}
			pointNum--;
			settingDB.setpointNum(pointNum);
			autoScan(1);
		} else {
			daoJuFlag="point";
			showDialog(DIALOG_GETDOU);
		}
		initDaoJu();
	}
	
	/**
	 * Clears every cell that shares the bead's x and then every cell that shares its y; the
	 * crossing cell is hit twice, so 17 distinct cells are cleared.
	 */
	private void lineSet(Bead bead) {
		if(lineNum>0){
			for(int i=0;i<9;i++){
				gameView.deleteBead(bead.x, i);
			}
			for(int j=0;j<9;j++){
				gameView.deleteBead(j, bead.y);
			}
			lineNum--;
			settingDB.setlineNum(lineNum);
			autoScan(1);	
		} else {
			daoJuFlag="line";
			showDialog(DIALOG_GETDOU);
		}		
		initDaoJu();
	}
	
	/**
	 * Clears the 3×3 block centred on the bead, clipped at the board edge; for a bead at (0,0),
	 * the x-1 and y-1 branches are skipped, so only (1,0), (1,1), (0,0) and (0,1) are cleared.
	 */
	private void bombSet(Bead bead) throws InterruptedException {
		if(bombNum>0){	
			if(bead.x-1>=0) {
				gameView.deleteBead(bead.x-1, bead.y);
				if(bead.y-1>=0){
					gameView.deleteBead(bead.x-1, bead.y-1);
				}
				if(bead.y+1<9){
					gameView.deleteBead(bead.x-1, bead.y+1);
				}
			}
			if(bead.x+1<9){
				gameView.deleteBead(bead.x+1, bead.y);
				if(bead.y-1>=0){
					gameView.deleteBead(bead.x+1, bead.y-1);
				}
				if(bead.y+1<9){
					gameView.deleteBead(bead.x+1, bead.y+1);
				}
			}
			gameView.deleteBead(bead.x, bead.y);
			if(bead.y-1>=0){
				gameView.deleteBead(bead.x, bead.y-1);
			}
			if(bead.y+1<9){
				gameView.deleteBead(bead.x, bead.y+1);
			}
			// The count is lowered and stored before autoScan, so the scan and any new beads
			// follow the clearing; with no bombs left, only the hint dialog is shown.
			bombNum--;
			settingDB.setbombNum(bombNum);
			autoScan(1);			
		} else {
			daoJuFlag="bomb";
			showDialog(DIALOG_GETDOU);
		}	
		initDaoJu();
	}

	/**
	 * The database holds the real counts; the fields are reloaded from it after every change, and
	 * each radio shows its count as, for example, "(3)".
	 */
	private void initDaoJu() {
		bombNum=settingDB.getbombNum();
		pointNum=settingDB.getpointNum();
		lineNum=settingDB.getlineNum();		
		godNum=settingDB.getgodNum();
		bombRadio.setText("("+bombNum+")");
		pointRadio.setText("("+pointNum+")");
		lineRadio.setText("("+lineNum+")");
		godRadio.setText("("+godNum+")");
	}

	/**
	 * Writes the board and score both to a file through FileUtil and to the in-memory undo list;
	 * when five entries already exist, the oldest is dropped first.
	 */
	private void bakBeadsAndScoreToList() {
		int maxsize = 5;
		bakBeads = gameService.getAllAndEmptyBeads();
		String bakBeadsString = getBeadsString();
		FileUtil.writeBakBeads(this, bakBeadsString, gameView.getBeadBoard()
				.getTotalScore());
		if (bakBeadsList.size() >= maxsize) {
			bakBeadsList.remove(0);
		}
		bakBeadsList.add(bakBeadsString + "zzz" + gameView.getBeadBoard().getTotalScore());
	}

	// 110: selected bead jumps, 111: bead moves along path,
	// 112: completed lines flash, 113: new beads appear
	private void startAnim(final int flag, long time) {
		// Only one animation runs at a time: starting a new one cancels the running timer.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The first tick runs at once, then every `time` ms on the timer thread, which is why
		// ticks only post messages and the view work is done in the handler.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				Message msg = new Message();
				switch (flag) {
				case 110:
					msg.what = flag;
					handler.sendMessage(msg);
					break;
				case 111:
					msg.what = flag;
					// An empty path posts a null point, which the handler treats as the end of the
					// move.
					if (points.isEmpty()) {
						msg.obj = null;
						timer.cancel();
					} else {
						msg.obj = points.remove(0);
					}
					handler.sendMessage(msg);
					break;
				case 112:
					msg.what = flag;
					// Ticks with count 0, 1 and 2 post a flash; the fourth tick (count 3) posts
					// null, resets the counter and stops, so the flash lasts about 450 ms at 150
					// ms intervals.
					if (count++ == 3) {
						msg.obj = null;
						count = 0;
						timer.cancel();
					} else
						msg.obj = true;
					handler.sendMessage(msg);
					break;
				case 113:
					msg.what = flag;
					// An empty queue posts null, which tells the handler that every new bead has
					// been shown.
					if (beads.isEmpty()) {
						msg.obj = null;
						timer.cancel();
					} else {
						msg.obj = beads.remove(0);
					}
					handler.sendMessage(msg);
					break;
				}
			}
		}, 0, time);
	}

	Timer timer;
	/**
	 * Runs on the main thread; in every case, a null msg.obj marks the end of the animation that
	 * sent it.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 110:
				gameView.setBeadJump();
				break;
			case 111:
				Point point = (Point) msg.obj;
				if (point != null) {
					gameView.goBead(point);
				} else
					autoScan(1);
				break;
			case 112:
				Object perfect = msg.obj;
				if (perfect != null) {
					gameView.setBeadJump();
				} else {
					// After the flash, the completed lines are removed and scored, and taps are
					// unlocked.
					gameService.clearBead();
					gameService.getPerScore();

					gameView.postInvalidate();
					lock = false;
				}
				break;
			case 113:
				Bead bead = (Bead) msg.obj;
				if (bead != null) {
					gameView.displayBead(bead);
				} else
					autoScan(2);
				break;
			}
		}
	};

	/**
	 * Type 1 follows a move or a prop, and type 2 follows the dropping of new beads. If the scan
	 * finds lines, they flash and lock stays set until the flash ends; otherwise type 1 asks for
	 * new beads and a null result ends the game, while type 2 ends the game on a full board and
	 * unlocks.
	 */
	private void autoScan(int type) {
		if (gameService.scan(type)) {
			startAnim(112, 150);
			if (isSoundPlay) {
				soundPlayer[2].start();
			}
		} else {
			if (type == 1) {
				beads = gameService.getDisplayBeads();
				if (beads != null) {
					startAnim(113, 20);
				} else {
					gameOver();
				}
			} else {
				if (gameService.getEmptyBeads().isEmpty()) {
					gameOver();
				}
				lock = false;
			}
		}
	}

	/**
	 * A score of at least 1000 adds 5 points to the stored total (for example, 1200 adds 5); the
	 * saved board file is then reset to an empty board with a score of 0.
	 */
	private void gameOver() {
		gameOverFlag=true;
		vibrator.vibrate(1000);
		int totalSco = gameView.getBeadBoard().getTotalScore();	
		insertScore();
		if (totalSco >= 1000) {
			settingDB.setJiFen(settingDB.getJiFen()+5);
		}
		Toast.makeText(this, "本次得分：" + totalSco, Toast.LENGTH_SHORT).show();
		FileUtil.writeBakBeads(this, "", 0);
	}
	
	/**
	 * Keeps a table of at most ten scores: below ten rows, any positive score is added; at ten,
	 * the minimum is replaced only when isExist accepts the new score. A score of 0 is never
	 * stored.
	 */
	private void insertScore() {
		int totalSco = gameView.getBeadBoard().getTotalScore();
		if(totalSco>0){
			UUID uid = UUID.randomUUID();
			String uuid = String.valueOf(uid);
			if (itemAdapter.getItemsNum() >= 10) {
				if (itemAdapter.isExist(totalSco)) {
					itemAdapter.deleteMinScore();
					itemAdapter.createItem(uuid, "", totalSco);
				}
			} else {
				itemAdapter.createItem(uuid, "", totalSco);
			}
		}
	}

	@Override
	protected void onPause() {
		if (musicPlayer.isPlaying()) {
			musicPlayer.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (isMusicPlay) {
			musicPlayer.start();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Animation ticks, and the messages they have queued, would reach the released players.
		if (timer != null) {
			timer.cancel();
		}
		handler.removeCallbacksAndMessages(null);
		for (MediaPlayer p : soundPlayer) {
			if (p.isPlaying())
				p.stop();
			p.release();
		}
		musicPlayer.stop();
		musicPlayer.release();
		settingDB.close();
		itemAdapter.close();
		super.onDestroy();
	}

	/**
	 * Joins the beads as "x,y,color" separated by ";", for example "0,0,A;0,1,B"; a null color is
	 * written as the text "null", which pointSet also checks for.
	 */
	private String getBeadsString() {
		String bakBeadsString = "";
		for (int i = 0; i < bakBeads.size(); i++) {
			Bead bead = bakBeads.get(i);
			bakBeadsString += bead.x + ",";
			bakBeadsString += bead.y + ",";
			bakBeadsString += bead.color;
			if (i < bakBeads.size() - 1) {
				bakBeadsString += ";";
			}
		}
		return bakBeadsString;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 1, "开启音乐");
		menu.add(0, 2, 2, "关闭音乐");
		menu.add(0, 3, 3, "开启音效");
		menu.add(0, 4, 4, "关闭音效");
		menu.add(0, 5, 5, "退出");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu choices change only the in-memory flags; unlike the settings dialog, they are not
		// saved to settingDB.
		item.setChecked(!item.isChecked());
		switch (item.getItemId()) {
		case 1:
			if (!musicPlayer.isPlaying()) {
				musicPlayer.start();
			}
			isMusicPlay = true;
			break;
		case 2:
			if (musicPlayer.isPlaying()) {
				musicPlayer.pause();
			}
			isMusicPlay = false;
			break;
		case 3:
			isSoundPlay = true;
			break;
		case 4:
			isSoundPlay = false;
			break;
		case 5:
			DiaLogUtil.showDialog(this, "退出", "您确定要退出吗？");
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_restart:
			reStartGame();
			
			break;
		case R.id.btn_reback:
			if (bakBeadsList != null && bakBeadsList.size() > 0) {
				// The service reads the whole history; afterwards the newest entry is dropped, so
				// each press goes one step further back, up to five steps.
				gameService.backOneStep(bakBeadsList);
				gameView.postInvalidate();
				lock = false;
				bakBeadsList.remove(bakBeadsList.size() - 1);
			}

			break;
			case R.id.btn_note:			
			Intent gameIntent = new Intent(this, HelpActivity.class);
			startActivity(gameIntent);		
			break;
		case R.id.btn_option:
			// Rebuilt each time, so the checkboxes show the stored settings, not a cancelled change.
			removeDialog(DIALOG_MAINSETTINGS);
			showDialog(DIALOG_MAINSETTINGS);
			break;
		}
	}

	/**
	 * Reloads prop counts, clears the game-over state, resets the board and unlocks taps, so a
	 * restart can interrupt a running move.
	 */
	private void reStartGame() {
		initDaoJu();
		gameOverFlag=false;
		gameService.reset();
		gameView.postInvalidate();
		lock = false;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		LayoutInflater inflater = null;
		View view = null;
		switch (id) {
		case DIALOG_MAINSETTINGS:
			inflater = LayoutInflater.from(this);
			view = inflater.inflate(R.layout.main_setting, null);
			// The checkboxes start from the stored settings rather than the current in-memory
			// flags.
			final CheckBox soundCheck = view.findViewById(R.id.sound);
			final CheckBox musicCheck = view.findViewById(R.id.music);
			soundCheck.setChecked(settingDB.getbSound());
			musicCheck.setChecked(settingDB.getbMusic());
			dialog = new AlertDialog.Builder(this).setTitle(R.string.setting).setView(view)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							boolean bMusic;
							if (musicCheck.isChecked()) {
								bMusic = true;
							} else {
								bMusic = false;
							}
							boolean bSound;
							if (soundCheck.isChecked()) {
								bSound = true;
							} else {
								bSound = false;
							}
							// Music follows the choice immediately, and both choices are saved so
							// the next onCreate reads them.
							if (!bMusic) {
								if (musicPlayer.isPlaying()) {
									musicPlayer.pause();
								}
								isMusicPlay = false;
							} else {
								if (!musicPlayer.isPlaying()) {
									musicPlayer.start();
								}
								isMusicPlay = true;
							}
							isSoundPlay = bSound;
							settingDB.setbMusic(bMusic);
							settingDB.setbSound(bSound);
						}
					})
					.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					}).create();
			break;
		case DIALOG_GETDOU:
			showChaPingAD();
			// This dialog is shown directly rather than returned, so Android does not manage or
			// reuse it.
			new AlertDialog.Builder(main.this)
			.setTitle("温馨提示")// 设置对话框标题
			.setMessage("当前道具数为0，无法使用") // 设置显示的内容
			// 添加一个按钮
			.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {

						}

					}).show();
			// falls through so no dialog is cached and the hint shows every time
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
