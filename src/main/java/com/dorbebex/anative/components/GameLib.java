/*
 * Connects a command-driven caller to Google Play Games services for sign-in, player profiles,
 * turn-based matches, leaderboards and achievements. handleCommand sends each command code, with
 * its request id, two ints and a JSON payload, to a handler. Most handlers start an asynchronous
 * Play Games call and answer from its callback through send, passing a reply code, the same
 * request id, a status the code sets to 1 on success and 2 on failure, and optional JSON. Matches
 * are cached in tbMatches by match id and refreshed whenever a call or an incoming update returns
 * one, and handlers that take a game id read that cache, so the match must be loaded or received
 * first. Sign-in status is held until initLogin supplies a photo size, and match creation is split
 * between createTBGame, which opens the opponent picker, and onActivityResult, which finishes it.
 */
package com.dorbebex.anative.components;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.Players;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;
import com.google.android.gms.games.multiplayer.turnbased.OnTurnBasedMatchUpdateReceivedListener;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchBuffer;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;
import com.dorbebex.anative.ANative;
import com.dorbebex.anative.NativeConfig;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameLib extends BaseComp implements OnTurnBasedMatchUpdateReceivedListener {
	private static final int REPORT_ACHIEVEMENT = 20;

	/**
	 * Request code for the opponent picker; onActivityResult uses it to send the picker's result
	 * to onSelectedPlayers.
	 */
	public static final int RC_SELECT_PLAYERS = 10000;
	
	/**
	 * Request codes for the leaderboard and achievement screens; onActivityResult does not act on
	 * their results.
	 */
	private static final int RC_LEADERBOARD = 20000;
	private static final int RC_ACHIEVEMENTS = 30000;
	
	protected static final int R_LOGIN = 1;
	protected static final int LOGIN_NO = 3;
	
	/**
	 * Command codes for handleCommand; they must match the codes the caller sends, and
	 * REPORT_ACHIEVEMENT above belongs to the same set.
	 */
	private static final int INIT_LOGIN = 1;
	private static final int AUTH_USER = 2;
	private static final int CREATE_TB_GAME = 3;
	private static final int LOAD_GAMES = 4;
	private static final int GET_PLAYER_INFO = 5;
	private static final int GET_TB_GAME_DATA = 6;
	private static final int TB_SEND_MOVE = 7;
	private static final int TB_END_MATCH = 8;
	private static final int TB_NUDGE = 9;
	private static final int TB_RESP_INVITE = 10;
	private static final int TB_REMATCH = 11;
	private static final int TB_REMOVE_GAME = 12;
	private static final int TB_QUIT_OUT = 13;
	private static final int LOAD_FRIENDS = 14;
	private static final int FRIENDS_REQUEST = 15;
	private static final int SET_SCORE = 16;
	private static final int GET_SCORE = 17;
	private static final int SHOW_SCORES = 18;
	private static final int LOAD_ACHIEVEMENTS = 19;
	private static final int SHOW_ACHIEVEMENTS = 22;
	private static final int GET_ACHIEVEMENTS = 23;
	private static final int GET_FRIENDS_BEST_SCORE = 21;
	private static final int LOGOUT_USER = 24;
	
	/**
	 * Reply codes passed as the first argument of send; the protected ones can also be used by
	 * subclasses.
	 */
	private static final int R_CREATE_TB_GAME = 2;
	private static final int R_LOAD_GAMES = 3;
	private static final int R_GET_PLAYER_INFO = 4;
	private static final int R_GET_TB_GAME_DATA = 5;
	private static final int R_TB_SEND_MOVE = 6;
	private static final int R_TB_TURN_EVENT = 7;
	private static final int R_TB_END = 8;
	private static final int R_TB_END_MATCH = 9;
	private static final int R_TB_REQUEST_MATCH = 10;
	private static final int R_TB_ACCEPT_INVITE = 11;
	private static final int R_TB_NUDGE = 12;
	private static final int R_TB_RESP_INVITE = 13;
	private static final int R_TB_REMATCH = 14;
	private static final int R_TB_REMOVE_GAME = 15;
	private static final int R_TB_QUIT_OUT = 16;
	private static final int R_LOAD_FRIENDS = 17;
	private static final int R_FRIENDS_REQUEST = 18;
	protected static final int R_GET_SCORE = 19;
	protected static final int R_GET_FRIENDS_BEST_SCORE = 21;
	protected static final int R_REPORT_ACHIEVEMENT = 23;

	private static final int R_LOAD_ACHIEVEMENTS = 20;
	protected static final int R_GET_ACHIEVEMENTS = 22;
	
	/**
	 * Outcome codes in the "p" array of tbEndMatch; playerStatusToResult maps 1 to a win, 2 to a
	 * loss and every other value, including 3, to a tie.
	 */
	private static final int PLAYER_OUT_WON = 1;
	private static final int PLAYER_OUT_LOST = 2;
	private static final int PLAYER_OUT_TIE = 3;
	
	/**
	 * Status codes written to the "s" fields of match and participant JSON; a joined participant
	 * and an auto-matching match both use the literal 1, and 3 means ended for a match but quit
	 * for a participant.
	 */
	private static final int PART_STATUS_INVITED = 2;
	private static final int MATCH_STATUS_ENDED = 3;
	private static final int PART_STATUS_QUIT = 3;
	private static final int PART_STATUS_MATCHING = 5;
	private static final int PART_STATUS_DECLINED = 4;
	private static final int PART_STATUS_UNKNOWN = 6;
	private static final int MATCH_STATUS_OPEN = 2;
	private static final int MATCH_STATUS_UNKNOWN = 4;
	private static final int MATCH_CANCEL = 3;
	
	/**
	 * Photo sizes passed on to ImageLoader; getPlayerInfo loads photos only when the size is above
	 * 0.
	 */
	public static final int PHOTO_SIZE_SMALL = 1;
	public static final int PHOTO_SIZE_NORMAL = 2;

	public static boolean FORCE_AUTO_INIT = false;
	
	/**
	 * Set by initLogin; until it is true, onLoginStatus only records the status and sends nothing.
	 */
	private boolean loginInited;
	private int photoSize;
	/**
	 * Request id of the pending createTBGame, kept across the picker's activity round trip; a
	 * second create before the picker returns overwrites it.
	 */
	private int createReqId;
	/**
	 * -1 means no status has arrived yet, 0 means sign-in failed and 1 means it succeeded.
	 */
	private int lastLoginStatus = -1;
	
	/**
	 * Cache read by getTBGameData, tbSendMove and tbEndMatch; loadGames replaces the whole map,
	 * and the other callbacks only add or overwrite entries.
	 */
	private HashMap<String, TurnBasedMatch> tbMatches = new HashMap<String, TurnBasedMatch>();
	
	public GameLib(int compId, ANative aNative, NativeConfig conf) {
		super(compId, aNative, conf);
	}

	/**
	 * Unknown command codes fall through and are ignored; SET_SCORE takes the score from val0, and
	 * TB_RESP_INVITE treats val0 == 1 as true.
	 */
	@Override
	public void handleCommand(int inCommand, int inReqId, int val0,
			int val1, JSONObject in) {
		switch(inCommand) {
		case (INIT_LOGIN):initLogin(val0); break;
		case (AUTH_USER):authUser(); break;
		case (CREATE_TB_GAME):createTBGame(val0, val1, in, inReqId); break;
		case (LOAD_GAMES):loadGames(inReqId); break;
		case (GET_PLAYER_INFO):getPlayerInfo(in, val0, inReqId); break;
		case (GET_TB_GAME_DATA):getTBGameData(in, inReqId); break;
		case (TB_SEND_MOVE):tbSendMove(in, inReqId); break;
		case (TB_END_MATCH):tbEndMatch(in, inReqId); break;
		case (TB_RESP_INVITE):tbRespInvite(in, val0 == 1 ? true : false, inReqId); break;
		case (TB_REMATCH):tbRematch(in, inReqId); break;
		case (SET_SCORE): setScore(in, val0); break;
		case (GET_SCORE): getScore(in, inReqId); break;
		case (SHOW_SCORES): showScores(in); break;
		case (LOAD_ACHIEVEMENTS): loadAchievements(inReqId); break;
		case (REPORT_ACHIEVEMENT): reportAchievement(in, inReqId); break;
		case (SHOW_ACHIEVEMENTS): showAchievements(); break;
		case (GET_ACHIEVEMENTS): getAchievements(inReqId); break;
		case (GET_FRIENDS_BEST_SCORE): getFriendsBestScore(inReqId, in.optString("l")); break;
		case (LOGOUT_USER): logoutUser(); break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
		case (RC_SELECT_PLAYERS):
			onSelectedPlayers(resultCode, data);
			break;
		}
	}
	
	/**
	 * Copies createReqId into a final local so the async callback answers with the id captured
	 * here. Replies with status 1 and the match JSON, 2 if the create call fails, or 3 if the
	 * picker did not return RESULT_OK.
	 */
	private void onSelectedPlayers(int resultCode, Intent data) {
		final int reqId = createReqId;
		if (resultCode == Activity.RESULT_OK) {
			ArrayList<String> invitees = data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS);
		    
		    int minAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, 0);
		    int maxAutoMatchPlayers = data.getIntExtra(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, 0);

		    Bundle autoMatchCriteria = null;

		    // A minimum of 0 auto-match players leaves the criteria null, so only the invitees are
		    // asked; for example, min 1 and max 2 gives criteria (1, 2) with exclusive mask 0.
		    if (minAutoMatchPlayers > 0) {
		        autoMatchCriteria = RoomConfig.createAutoMatchCriteria(
		                minAutoMatchPlayers,
		                maxAutoMatchPlayers,
		                0);
		    } else {
		        autoMatchCriteria = null;
		    }

		    TurnBasedMatchConfig tbmc = TurnBasedMatchConfig.builder()
		            .addInvitedPlayers(invitees)
		            .setAutoMatchCriteria(autoMatchCriteria)
		            .build();

		    // Create and start the match.
		    PendingResult<TurnBasedMultiplayer.InitiateMatchResult> pr = Games.TurnBasedMultiplayer.createMatch(getAC(), tbmc);

		    pr.setResultCallback(new ResultCallback<TurnBasedMultiplayer.InitiateMatchResult>() {
		                @Override
		                public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
		                	// The new match is cached before the reply so that later commands
		                	// using its id can find it.
		                	if (result.getStatus().isSuccess()) {
		                		TurnBasedMatch match = result.getMatch();
		                		tbMatches.put(match.getMatchId(), match);
		                		send(R_CREATE_TB_GAME, reqId, 1, 0, compileMatch(match));
		                	} else {
		                		send(R_CREATE_TB_GAME, reqId, 2);
		                	}
		                }
		            });

		} else {
			send(R_CREATE_TB_GAME, reqId, 3);
		}
	}
	
	/**
	 * Always records the status, so that initLogin can replay it later. After initLogin, success
	 * loads the current player's photo first, so the reply goes out from the image callback rather
	 * than right away.
	 */
	public void onLoginStatus(boolean inbOK) {
		lastLoginStatus = inbOK ? 1 : 0;
		if (loginInited) {
			if (inbOK) {
				final Player p = getCurrentPlayer();
				new ImageLoader(photoSize, p, getActivity(), new ImageLoader.ImageResult() {
					@Override
					public void onResult(Drawable d) {
						send(R_LOGIN, 0, 1, 0, compileUserInfo(p.getPlayerId(), p.getDisplayName(), d));
					}
				});
			} else {
				// Failure is reported with LOGIN_NO (3) as the status.
				send(R_LOGIN, 0, LOGIN_NO);
			}
		}
	}
	
	/**
	 * Replays a status that arrived before this call; for example, if onLoginStatus(true) ran
	 * earlier, lastLoginStatus is 1 and the reply with user info is sent now.
	 */
	protected void initLogin(int inPhotoSize) {
		photoSize = inPhotoSize;
		loginInited = true;
		if (lastLoginStatus > -1) onLoginStatus(lastLoginStatus == 1);
	}
	
	/**
	 * Only starts sign-in and sends no reply here.
	 */
	protected void authUser() {
		getActivity().beginUserInitiatedSignIn();
	}
	
	@TargetApi(9)
	private void createTBGame(int minPlayers, int maxPlayers, JSONObject data, int reqId) {
		JSONArray ids = data.optJSONArray("ids");

		Intent intent = Games.TurnBasedMultiplayer.getSelectOpponentsIntent(getAC(), minPlayers - 1, maxPlayers - 1, true);
		if (ids != null && ids.length() > 0) {
			ArrayList<String> list = new ArrayList<String>();
			for (int x = 0, cnt = ids.length(); x < cnt; x++) {
				String id = ids.optString(x);
				if (id != null) list.add(id);
			}
			if (list.size() > 0) intent.putStringArrayListExtra(Games.EXTRA_PLAYER_IDS, list);
		}
		// Stored before the picker starts so that onSelectedPlayers can read it when the result
		// arrives.
		createReqId = reqId;
		getActivity().startActivityForResult(intent, RC_SELECT_PLAYERS);
	}

	/**
	 * Loads matches of every turn status and replies with status 1 and {"m": [...]}, status 1 with
	 * null JSON when there are none, or status 2 with the service status code in the second value.
	 */
	private void loadGames(int reqId) {
		final int reqId1 = reqId;
		
		PendingResult<TurnBasedMultiplayer.LoadMatchesResult> pr = Games.TurnBasedMultiplayer.loadMatchesByStatus(
				getAC(), TurnBasedMatch.MATCH_TURN_STATUS_ALL);
		
		pr.setResultCallback(new ResultCallback<TurnBasedMultiplayer.LoadMatchesResult>() {
            @Override
            public void onResult(TurnBasedMultiplayer.LoadMatchesResult result) {
            	if (result.getStatus().isSuccess()) {
            		LoadMatchesResponse resp = result.getMatches();
            		ArrayList<TurnBasedMatch> matches = new ArrayList<TurnBasedMatch>();

            		// Matches are collected in the order: my turn, their turn, completed.
            		fillMatches(matches, resp.getMyTurnMatches());
            		fillMatches(matches, resp.getTheirTurnMatches());
            		fillMatches(matches, resp.getCompletedMatches());
            		// fillMatches has already frozen each match, so the copies stay usable after
            		// the response's buffers are released.
            		resp.release();
            		
                	// The cache is replaced rather than merged, so matches the load did not return
                	// drop out; the new map is put in place before it is filled.
                	HashMap<String, TurnBasedMatch> mm = new HashMap<String, TurnBasedMatch>();
                    tbMatches = mm;

                    if (matches.size() > 0) {
                    	try {
                    		JSONArray arr = new JSONArray();
                    		for (TurnBasedMatch tbm : matches) {
                    			mm.put(tbm.getMatchId(), tbm);
                    			arr.put(compileMatch(tbm));
                    		}
                    		JSONObject jObj = new JSONObject();
                    		jObj.put("m", arr);
                    		send(R_LOAD_GAMES, reqId1, 1, 0, jObj);
                    	} catch (JSONException e) {}
                    } else {
                    	send(R_LOAD_GAMES, reqId1, 1, 0, null);
                    }
            	} else {
            		send(R_LOAD_GAMES, reqId1, 2, result.getStatus().getStatusCode(), null);
            	}
            }
        });
	}
	
	/**
	 * Loads each player id in "i" with a separate call. The Incrementor counts answers in val and
	 * drops state to false on any failure, so one failed id makes the whole reply status 2. With a
	 * photoSize above 0, the frozen players are also collected for photo loading in
	 * getPlayerInfoStep2.
	 */
	private void getPlayerInfo(JSONObject data, final int photoSize, final int reqId) {
		JSONArray list = data.optJSONArray("i");
		final int cnt = list.length();
		final JSONObject res = new JSONObject();
		final JSONArray users = new JSONArray();
		final Incrementor loadedPlayers = new Incrementor();
		loadedPlayers.state = true;
		final ArrayList<Player> pp = photoSize > 0 ? new ArrayList<Player>() : null;
		try {
			res.putOpt("u", users);
		} catch (JSONException e) {}
		// With an empty id list no callback runs, so the empty list is answered here.
		if (cnt == 0) send(R_GET_PLAYER_INFO, reqId, 1, 0, res);
		
		for (int x = 0; x < cnt; x++) {
			String id = list.optString(x);
			PendingResult<Players.LoadPlayersResult> pr = Games.Players.loadPlayer(getAC(), id);
			pr.setResultCallback(new ResultCallback<Players.LoadPlayersResult>() {
				@Override
				public void onResult(Players.LoadPlayersResult result) {
					// Incremented before the success check so that failed loads also count toward
					// cnt and the final reply still fires.
					loadedPlayers.val++;
					if (result.getStatus().isSuccess()) {
						PlayerBuffer buf = result.getPlayers();
						// Frozen so that the player stays valid after its buffer is released; only
						// the first player in the buffer is used.
						Player p = buf.get(0).freeze();
						buf.release();
						// pp and users are filled together and only on success, so index x in pp
						// matches index x in users, which getPlayerInfoStep2 depends on.
						if (photoSize > 0) pp.add(p);
						users.put(compileUserInfo(p.getPlayerId(), p.getDisplayName(), null));
					} else {
						loadedPlayers.state = false;
					}
					
					// The reply goes out only after every id has answered. Users appear in
					// completion order, not request order.
					if (loadedPlayers.val == cnt) {
						if (loadedPlayers.state) {
							if (photoSize > 0) getPlayerInfoStep2(reqId, res, users, pp, photoSize);
							else send(R_GET_PLAYER_INFO, reqId, 1, 0, res);
						} else {
							send(R_GET_PLAYER_INFO, reqId, 2);
						}
					}
				}
				
			});
		}
	}
	
	/**
	 * Returns {"d": ...} holding the cached match's encoded data, or JSON null when the match has
	 * no data.
	 */
	private void getTBGameData(JSONObject jData, int reqId) {
		String mId = jData.optString("i");
		TurnBasedMatch m = tbMatches.get(mId);
		byte[] dd = m.getData();
		
		JSONObject res = new JSONObject();
		try {
			res.putOpt("d", dd != null ? b64(dd) : JSONObject.NULL);
		} catch (JSONException e) {}
		
		send(R_GET_TB_GAME_DATA, reqId, 1, 0, res);
	}
	
	/**
	 * Only the first entry of "n" is used, as an index into the match's participant list. If the
	 * index is out of range or that slot has no player, nPart stays null and takeTurn gets no
	 * named next participant. For example, "n" = [1] with a player in slot 1 passes that
	 * participant's id.
	 */
	private void tbSendMove(JSONObject data, final int reqId) {
		String gameId = data.optString("g");
		JSONArray nextPart = data.optJSONArray("n");
		String moveDataS = data.optString("md");
		
		byte[] moveData = s64(moveDataS);
		
		final TurnBasedMatch m = tbMatches.get(gameId);
		
		String nPart = null;
		int cnt = nextPart.length();
		if (cnt > 0) {
			int firstPart = nextPart.optInt(0);
			ArrayList<Participant> pp = m.getParticipants();
			if (firstPart < pp.size()) {
				Participant part = pp.get(firstPart);
				if (part.getPlayer() != null) {
					nPart = part.getParticipantId();
				}
			}
		}
		
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> pr = Games.TurnBasedMultiplayer.takeTurn(getAC(), gameId, moveData, nPart);
		pr.setResultCallback(new ResultCallback<TurnBasedMultiplayer.UpdateMatchResult>() {
			@Override
			public void onResult(TurnBasedMultiplayer.UpdateMatchResult result) {
				if (result.getStatus().isSuccess()) {
					TurnBasedMatch match = result.getMatch();
					// The updated match replaces the cached one, so later moves see the new turn
					// state.
					tbMatches.put(match.getMatchId(), match);
					send(R_TB_SEND_MOVE, reqId, 1, 0, compileMatch(match));
				} else {
					send(R_TB_SEND_MOVE, reqId, 2);
				}
			}
		});
	}
	
	/**
	 * Entry x of "p" is the outcome for participant x, in the order of getParticipants; for
	 * example, [1, 2] makes the first participant win and the second lose. Placing is left
	 * uninitialized.
	 */
	private void tbEndMatch(JSONObject data, final int reqId) {
		String gameId = data.optString("g");
		String moveDataS = data.optString("gd");
		
		byte[] moveData = s64(moveDataS);
		int cnt;
		JSONArray statuses = data.optJSONArray("p");
		
		final TurnBasedMatch m = tbMatches.get(gameId);
		cnt = statuses.length();
		ArrayList<ParticipantResult> rs = new ArrayList<ParticipantResult>(cnt);
		ArrayList<Participant> pp = m.getParticipants();
		
		for (int x = 0; x < cnt; x++) {
			rs.add(new ParticipantResult(pp.get(x).getParticipantId(), //
					playerStatusToResult(statuses.optInt(x)), ParticipantResult.PLACING_UNINITIALIZED));
		}
		
		PendingResult<TurnBasedMultiplayer.UpdateMatchResult> pr = Games.TurnBasedMultiplayer.finishMatch(getAC(), gameId, moveData, rs);
		pr.setResultCallback(new ResultCallback<TurnBasedMultiplayer.UpdateMatchResult>() {
			@Override
			public void onResult(TurnBasedMultiplayer.UpdateMatchResult result) {
				if (result.getStatus().isSuccess()) {
					TurnBasedMatch match = result.getMatch();
					tbMatches.put(match.getMatchId(), match);
					send(R_TB_END_MATCH, reqId, 1, 0, compileMatch(match));
				} else {
					send(R_TB_END_MATCH, reqId, 2);
				}
			}
		});
	}
	
	private void tbRespInvite(JSONObject data, boolean value, int inReqId) {
		
	}
	
	/**
	 * The new match from the rematch is cached under its own id, and the old one stays in the
	 * cache.
	 */
	private void tbRematch(JSONObject data, final int reqId) {
		String gameId = data.optString("g");

		PendingResult<TurnBasedMultiplayer.InitiateMatchResult> pr = Games.TurnBasedMultiplayer.rematch(getAC(), gameId);
		pr.setResultCallback(new ResultCallback<TurnBasedMultiplayer.InitiateMatchResult>() {
			@Override
			public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
				if (result.getStatus().isSuccess()) {
					TurnBasedMatch m = result.getMatch();
					tbMatches.put(m.getMatchId(), m);
					send(R_TB_REMATCH, reqId, 1, 0, compileMatch(m));
				} else {
					send(R_TB_REMATCH, reqId, 2);
				}
			}
		});
	}
	
	/**
	 * Submits val0 to the leaderboard named in "l" and sends no reply.
	 */
	protected void setScore(JSONObject data, int inScore) {
		String leaderboardId = data.optString("l");
		Games.Leaderboards.submitScore(getAC(), leaderboardId, inScore);
	}
	
	/**
	 * Reads the current player's all-time public score. The long raw score is cast to int and sent
	 * as the second value; success with no score yet sends 0.
	 */
	protected void getScore(JSONObject data, final int reqId) {
		String leaderboardId = data.optString("l");
		
		PendingResult<Leaderboards.LoadPlayerScoreResult> pr = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getAC(), leaderboardId, 
				LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);
		pr.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
            @Override
            public void onResult(Leaderboards.LoadPlayerScoreResult result) {
            	if (result.getStatus().isSuccess()) {
            		int i = 0;
            		if (result.getScore() != null) {
            			i = (int)result.getScore().getRawScore();
            		}
            		send(R_GET_SCORE, reqId, 1, i, null);
            	} else {
            		send(R_GET_SCORE, reqId, 2, 0, null);
            	}
            }
        });
	}
	@SuppressLint("NewApi")
	protected void showScores(JSONObject data) {
		String leaderboardId = data.optString("l");
		
		Intent i = Games.Leaderboards.getLeaderboardIntent(getAC(), leaderboardId, LeaderboardVariant.TIME_SPAN_DAILY);
		getActivity().startActivityForResult(i, RC_LEADERBOARD);
		
	}
	
	private void loadAchievements(int reqId) {
		// Replies with success without loading anything.
		send(R_LOAD_ACHIEVEMENTS, reqId, 1);
	}
	
	protected void reportAchievement(JSONObject jData, int reqId) {
		String aId = jData.optString("a");
		int progress = jData.optInt("p");
		if (progress < 100) {
			throw new RuntimeException("Achievement progress is not implemented");
		}
		// The unlock is not awaited, and success is sent right after it is requested.
		Games.Achievements.unlock(getAC(), aId);
		send(R_REPORT_ACHIEVEMENT, reqId, 1);
	}
	
	/**
	 * Asks for the top 2 social scores, enough that if one is the current player the other can
	 * still be returned.
	 */
	protected void getFriendsBestScore(final int reqId, final String leaderboardId) {
		PendingResult<Leaderboards.LoadScoresResult> pr = Games.Leaderboards.loadTopScores(getAC(), leaderboardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, 
				LeaderboardVariant.COLLECTION_SOCIAL, 2);
		returnPlayBestScore(reqId, leaderboardId, pr, true);
	}
	
	// Sends the best score not held by the current player; falls back from the social to the public collection.
	private void returnPlayBestScore(final int reqId, final String leaderboardId, PendingResult<Leaderboards.LoadScoresResult> pr,
			final boolean isLocal) {
		// Walks the scores in the order returned and takes the first one not held by the current
		// player. For example, social scores [me 900, friend 700] send 700. If only the current
		// player is present, it retries once with the public collection (isLocal false) and sends
		// status 2 if that also has no other holder.
		pr.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
			@Override
			public void onResult(Leaderboards.LoadScoresResult result) {
            	if (result.getStatus().isSuccess()) {
            		LeaderboardScoreBuffer buf = result.getScores();
            		
            		LeaderboardScore score = null;
            		Iterator<LeaderboardScore> it = buf.iterator();
            		Player currentPlayer = getCurrentPlayer();
            		while (it.hasNext()) {
            			LeaderboardScore s = it.next();
            			if (!s.getScoreHolder().getPlayerId().equals(currentPlayer.getPlayerId())) {
            				score = s;
            				break;
            			}
            		}
            		
            		if (score != null) {
            			send(R_GET_FRIENDS_BEST_SCORE, reqId, 1, (int)score.getRawScore(), null);
                		buf.release();
            		} else {
                		// The buffer is released before the fallback query starts, and the
                		// recursion holds no reference to it.
                		buf.release();
                		if (isLocal) {
                			PendingResult<Leaderboards.LoadScoresResult> pr = Games.Leaderboards.loadTopScores(getAC(),
                					leaderboardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, 
                					LeaderboardVariant.COLLECTION_PUBLIC, 2);
                			returnPlayBestScore(reqId, leaderboardId, pr, false);
                   		} else {
                   			send(R_GET_FRIENDS_BEST_SCORE, reqId, 2);
                   		}
            		}
            	} else {
            		send(R_GET_FRIENDS_BEST_SCORE, reqId, 2);
            	}
            }
        });
	}
	
	@SuppressLint("NewApi")
	protected void showAchievements() {
		Intent i = Games.Achievements.getAchievementsIntent(getAC());
		getActivity().startActivityForResult(i, RC_ACHIEVEMENTS);
	}

	/**
	 * Replies with {"l": [{"i": id, "p": percent}, ...]}. Standard achievements give 100 when
	 * unlocked and 0 otherwise; incremental ones give floor(current * 100 / total), so 3 of 7
	 * steps gives floor(42.86) = 42.
	 */
	protected void getAchievements(final int reqId) {
		PendingResult<Achievements.LoadAchievementsResult> pr = Games.Achievements.load(getAC(), false);
		pr.setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
			@Override
			public void onResult(Achievements.LoadAchievementsResult res) {
				if (res.getStatus().isSuccess()) {
					JSONObject result = new JSONObject();
					JSONArray list = new JSONArray();
					try {
						result.putOpt("l", list);
					} catch (JSONException e) {}
					
					AchievementBuffer buf = res.getAchievements();
					for (int x = 0, cnt = buf.getCount(); x < cnt; x++) {
						Achievement a = buf.get(x);
						JSONObject ar = new JSONObject();
						try {
							ar.putOpt("i", a.getAchievementId());
							ar.putOpt("p", a.getType() == Achievement.TYPE_STANDARD ? (a.getState() == Achievement.STATE_UNLOCKED ? 100 : 0) : 
								(int)Math.floor(a.getCurrentSteps() * 100.0 / a.getTotalSteps()));
						} catch (JSONException e) {}
						list.put(ar);
					}
					// The buffer is closed after every entry has been copied into JSON.
					buf.close();
					send(R_GET_ACHIEVEMENTS, reqId, 1, 0, result);
				} else {
					send(R_GET_ACHIEVEMENTS, reqId, 2);
				}
			}
		});
	}
	
	protected void logoutUser() {
		// Sign-out only; nothing is sent here.
		getActivity().signOut();
	}
	
	private int playerStatusToResult(int inStatus) {
		int res;
		switch(inStatus) {
		case (PLAYER_OUT_WON): res = ParticipantResult.MATCH_RESULT_WIN; break;
		case (PLAYER_OUT_LOST): res = ParticipantResult.MATCH_RESULT_LOSS; break;
		default: res = ParticipantResult.MATCH_RESULT_TIE;
		}
		return res;
	}
	
	/**
	 * Loads a photo for each player and writes it into the users entry at the same index. The
	 * reply goes out once every photo callback has run, and a null drawable leaves that entry
	 * without "p".
	 */
	private void getPlayerInfoStep2(final int reqId, //
			final JSONObject res, final JSONArray users, final ArrayList<Player> pp, final int photoSize) {
		final int cnt = pp.size();
		final Incrementor inc = new Incrementor();
		
		Context ctx = getActivity();
		
		for (int x = 0; x < cnt; x++) {
			final int index = x;
			
			new ImageLoader(photoSize, pp.get(x), ctx, new ImageLoader.ImageResult() {
				@Override
				public void onResult(Drawable d) {
					if (d != null) {
						JSONObject u = users.optJSONObject(index);
						compileUserPhoto(d, u);
					}
					inc.val++;
					if (inc.val == cnt) {
						send(R_GET_PLAYER_INFO, reqId, 1, 0, res);
					}
				}
			});
		}
	}
	
	/**
	 * Builds {"i", "p", "hd", "cd", "s", "n", "cp"}. Timestamps are divided by 1000 and cast to
	 * int seconds. Every participant gets the match's last-update time as "lu", and "n" is always
	 * 0.
	 */
	private JSONObject compileMatch(TurnBasedMatch m) {
		JSONObject res = new JSONObject();
		try {
			res.put("i", m.getMatchId());
			JSONArray part = new JSONArray();
			int lastTurnTime = (int)(m.getLastUpdatedTimestamp() / 1000);
			for (Participant p : m.getParticipants()) {
				part.put(compileParticip(p, lastTurnTime));
			}
			res.put("p", part);
			
			byte[] data = m.getData();
			boolean hasData = data != null && data.length > 0;
			res.put("hd", hasData ? 1 : 0);
			res.put("cd", (int)(m.getCreationTimestamp() / 1000));
			res.put("s", tbMatchStatusToStatus(m.getStatus()));
			res.put("n", 0);
			
			String partId = m.getPendingParticipantId();
			// A match with no pending participant and no data yet reports the current player as
			// "cp"; otherwise "cp" is the pending participant, or {"i": null, "s": 6} when there
			// is none.
			if (partId == null && !hasData) {
				res.put("cp", compileParticip(m.getParticipant(m.getParticipantId(getCurrentPlayer().getPlayerId())), lastTurnTime));
			} else {
				res.put("cp", compileParticip(partId != null ? m.getParticipant(partId) : null, lastTurnTime));
			}
			
		} catch (JSONException e) {}
		return res;
	}
	
	private JSONObject compileParticip(Participant p, int lastTurnTime) {
		JSONObject res = new JSONObject();
		try {
			// A missing participant, or a slot with no player yet, is written with "i" set to JSON
			// null.
			if (p == null || p.getPlayer() == null) {
				res.put("i", JSONObject.NULL);
			} else {
				res.put("i", p.getPlayer().getPlayerId());
			}
			res.put("lu", lastTurnTime);
			res.put("s", ptStatusToStatus(p));
		} catch (JSONException e) {}
		return res;
	}
	
	/**
	 * A null participant maps to 6. STATUS_UNRESPONSIVE also maps to 6, while invited and
	 * not-yet-invited both map to 2.
	 */
	private int ptStatusToStatus(Participant p) {
		int res;
		if (p == null) {
			res = PART_STATUS_UNKNOWN;
		} else {
			switch(p.getStatus()) {
			case (Participant.STATUS_DECLINED): 
				res = PART_STATUS_DECLINED; 
				break;
			case (Participant.STATUS_NOT_INVITED_YET):
			case (Participant.STATUS_INVITED):
				res = PART_STATUS_INVITED; 
				break;
			case (Participant.STATUS_JOINED):
				res = 1; 
				break;
			case (Participant.STATUS_FINISHED):
			case (Participant.STATUS_LEFT):
				res = PART_STATUS_QUIT; 
				break;
			case (Participant.STATUS_UNRESPONSIVE):
				res = PART_STATUS_UNKNOWN; 
				break;
			default:
				// Statuses not listed above give 5 for a slot without a player and otherwise
				// R_LOGIN, whose value 1 is the same as joined.
				res = p.getPlayer() == null ? PART_STATUS_MATCHING : R_LOGIN;
			}
		}
		return res;
	}
	
	/**
	 * Expired and complete both map to 3, and any status not listed maps to 4.
	 */
	private int tbMatchStatusToStatus(int inStatus) {
		int res;
		switch(inStatus) {
		case (TurnBasedMatch.MATCH_STATUS_AUTO_MATCHING): res = 1; break;
		case (TurnBasedMatch.MATCH_STATUS_ACTIVE): res = MATCH_STATUS_OPEN; break;
		case (TurnBasedMatch.MATCH_STATUS_EXPIRED):
		case (TurnBasedMatch.MATCH_STATUS_COMPLETE): res = MATCH_STATUS_ENDED; break;
		case (TurnBasedMatch.MATCH_STATUS_CANCELED): res = MATCH_CANCEL; break;
		default: res = MATCH_STATUS_UNKNOWN;
		}
		return res;
	}
	
	/**
	 * Each entry is frozen because buffer entries are valid only until the buffer is released.
	 */
	private void fillMatches(ArrayList<TurnBasedMatch> matches, TurnBasedMatchBuffer buf) {
		int cnt = buf.getCount();
		if (cnt > 0) {
			for (int x = 0; x < cnt; x++) {
				matches.add(buf.get(x).freeze());
			}
		}
	}
	
	/**
	 * "p" is added only when image is non-null and the photo encodes without error.
	 */
	protected JSONObject compileUserInfo(String playerId, String displayName, Drawable image) {
		JSONObject j = new JSONObject();
		try {
			j.put("i", playerId);
			j.put("n", displayName);
			compileUserPhoto(image, j);
		} catch (JSONException e) {}
		return j;
	}
	 
	// Renders the photo clipped to a circle and stores it as base64 PNG.
	private void compileUserPhoto(Drawable d, JSONObject result) {
		// The bitmap takes the drawable's own size, and d is cast to BitmapDrawable below. A black
		// circle is drawn first, then SRC_IN keeps only the photo pixels that fall on that circle.
		// For example, a 96x64 photo gives a circle of radius 32 centred at (48, 32).
		if (d != null) {
			Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			
			Canvas c = new Canvas(b);
			d.setBounds(0, 0, c.getWidth(), c.getHeight());
			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setColor(Color.BLACK);
			c.drawCircle(c.getWidth() / 2, c.getHeight() / 2, Math.min(c.getWidth(), c.getHeight()) / 2, p);
			
			p = ((BitmapDrawable)d).getPaint();
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			p.setAntiAlias(true);
			p.setFilterBitmap(true);
			p.setDither(true);
			d.draw(c);
			try {
				ByteArrayOutputStream s = new ByteArrayOutputStream();
				// PNG keeps the transparent corners outside the circle; any exception here leaves
				// result without "p".
				b.compress(Bitmap.CompressFormat.PNG, 100, s);
				result.put("p", b64(s.toByteArray()));
				s.close();
			} catch (Exception e) {}
		}
	}
	
	private Player getCurrentPlayer() {
		return Games.Players.getCurrentPlayer(getAC());
	}

	/**
	 * Incoming updates are cached, then pushed with request id 0 and status 0, since they answer
	 * no request.
	 */
	@Override
	public void onTurnBasedMatchReceived(TurnBasedMatch match) {
		tbMatches.put(match.getMatchId(), match);
		send(R_TB_TURN_EVENT, 0, 0, 0, compileMatch(match));
	}

	@Override
	public void onTurnBasedMatchRemoved(String inMatchId) {}

}
