/*
 * Decodes the solo game's final standings from the intent extras and shows them as a list, with a
 * trophy on each first-place row. Seat 1's rank decides whether the win or the loss sound plays on
 * the first resume. The continue button posts a new-game message to Playing's handler and closes
 * the screen. The leave button opens DashBoard.
 */
package com.selnozo.quavonia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProfileBinding;
import app.binding.WinnerBinding;
import app.sound.QuavoniaHelper;
import app.sound.SoundManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Objects;

import model.ClickAction;
import model.UserState;

import org.json.JSONObject;

/**
 * The end of a solo game: Playing sends the four players, ranked by total, as a Gson JSON list of
 * UserState under "WINNER_INFO"; each row shows avatar, name, coins won and total.
 */
public class WinnerSolo extends BaseAd implements ClickAction {

    public SoundManager soundManager;
    public WinnerBinding binding;
    public ArrayList<UserState> players = new ArrayList<>();
    public int countdownSeconds = 15;
    /**
     * Set true in onCreate only when one of the first four rows has rank 1 and seat 1; onResume
     * uses it to pick the sound.
     */
    public boolean didWin = false;
    public boolean firstResume = true;
    public QuavoniaHelper gameSettings = QuavoniaHelper.getInstance();

    /**
     * Reads the activity's players field on each call, so it shows the list onCreate decoded
     * before the adapter was attached.
     */
    public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.RowHolder> {
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int i) {
            // attachToRoot is false because RecyclerView adds the row view itself; the row
            // layout's binding is used as a ProfileBinding.
            return new RowHolder((ProfileBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.winnersoloadapter, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            holder.binding.setUser(players.get(position));
        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        public class RowHolder extends RecyclerView.ViewHolder {
            public ProfileBinding binding;

            public RowHolder(ProfileBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (WinnerBinding) DataBindingUtil.setContentView(this, R.layout.winnersolo);
        binding.setClickListener(this);
        soundManager = SoundManager.getSharedInstance();
        Bundle extras = getIntent().getExtras();
        // Fails at once with a NullPointerException when the screen is started without extras.
        Objects.requireNonNull(extras);
        // The anonymous TypeToken subclass keeps the ArrayList<UserState> element type, which Gson
        // needs in order to build UserState objects.
        players = new Gson().fromJson(extras.getString("WINNER_INFO"), new TypeToken<ArrayList<UserState>>() {
        }.getType());
        // A trophy beside each row that holds first place; seat 1 is this player
        int[] trophies = {R.id.imgwinnertrophy1, R.id.imgwinnertrophy2, R.id.imgwinnertrophy3, R.id.imgwinnertrophy4};
        for (int i = 0; i < trophies.length; i++) {
            // The size check keeps trophies hidden for rows the list lacks. Tied totals share rank
            // 1, so ranks 1,1,3,4 with seat 1 in the second row show two trophies and set didWin.
            boolean first = i < players.size() && players.get(i).rank == 1;
            findViewById(trophies[i]).setVisibility(first ? View.VISIBLE : View.INVISIBLE);
            if (first && players.get(i).seatId == 1) {
                didWin = true;
            }
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerwinner);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new PlayerAdapter());
    }

    /**
     * leaveButton is the leave button (binding_1) and continueButton the continue button (binding_2).
     */
    @Override
    public void onClickAction(View v) {
        gameSettings.animateView(v);
        soundManager.playButtonSound();
        if (v == binding.continueButton) {
            try {
                JSONObject startData = new JSONObject();
                // The countdown goes out in milliseconds: 15 seconds becomes 15000.
                startData.put("time", countdownSeconds * 1000);
                JSONObject data = new JSONObject();
                data.put("data", startData);
                data.put("en", "GS");
                // The same new-game message as Winner's continue
                Message message = new Message();
                message.what = 1017;
                message.obj = data;
                message.arg1 = 11111;
                // With no handler the message is dropped, yet the screen still finishes below.
                if ((Playing.delayHandler != null))
                    Playing.delayHandler.sendMessage(message);
            } catch (Exception e) {
                // JSONObject.put throws the checked JSONException; catching it here lets finish
                // still run.
                e.printStackTrace();
            }
            finish();
        } else if (v == binding.leaveButton) {
            Intent intent = new Intent(getApplicationContext(), DashBoard.class);
            // CLEAR_TOP removes the screens above a DashBoard already in the task instead of
            // stacking a new one on them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Back does nothing, so the two buttons are the way off this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // the result sound is played only on the first resume
        if (firstResume) {
            firstResume = false;
            // onResume runs again each time the screen comes back to the front, so firstResume
            // keeps the result sound from replaying.
            if (didWin) {
                soundManager.tryWinningSound();
            } else {
                soundManager.tryLosingSound();
            }
        }
    }
}
