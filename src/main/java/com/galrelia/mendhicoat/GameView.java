/*
 * Plays one round of a four-seat trick-taking card game on a SurfaceView. A thread started by
 * startLoop locks the surface over and over, draws the table, the human player's hand and the team
 * scores, and calls playTurn, which moves play forward one animation step per frame. Touches reach
 * onTouch on the UI thread, which moves the selection, calls trump, toggles sound and passes the
 * chosen card to playTurn through pendingCard or, while the hand is being drawn, through
 * pendingIndex. Players, table cards, the called suit and the screen size are static and shared by
 * both paths. After thirteen tricks scoreRound updates Scoreboard once, and resetGame deals a new
 * round.
 */
package com.galrelia.mendhicoat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Random;
import java.util.Vector;

class GameView extends SurfaceView implements View.OnKeyListener, View.OnTouchListener, Runnable {

    //Position where Player 1's card is drawn while it moves to the table
    int p1Offset;
    //Position where Player 2's card is drawn while it moves to the table
    int p2Offset;
    //Position where Player 3's card is drawn while it moves to the table
    int p3Offset;
    //Position where Player 4's card is drawn while it moves to the table
    int p4Offset;

    //Track when Player 1 has played their card
    boolean p1Played;
    //Track when Player 2 has played their card
    boolean p2Played;
    //Track when Player 3 has played their card
    boolean p3Played;
    //Track when Player 4 has played their card
    boolean p4Played;

    //Track when Player 1 is actively playing their card
    boolean p1Playing;
    //Track when Player 2 is actively playing their card
    boolean p2Playing;
    //Track when Player 3 is actively playing their card
    boolean p3Playing;
    //Track when Player 4 is actively playing their card
    boolean p4Playing;

    // Identifier used to set the image of the table cards played by Player 1
    int lastPlayedRes;

    //Tracking if we won
    boolean weWon = false;
    //Tracking if we lost
    boolean weLost = false;
    //Track this round being Over
    boolean roundOver = false;
    //The deck being used in the game
    Vector<Card> deck;
    //The cards on the table in the current trick
    static Vector<Card> tableCards;
    //Player 2
    static Player player2;
    //Player 3 (OPPOSITE Human player)
    static Player player3;
    //Player 4
    static Player player4;
    //Human Controlled
    static HumanPlayer humanPlayer;
    //The current card chosen by Player 2
    Card player2Card = null;
    //The current card chosen by Player 3
    Card player3Card = null;
    //The current card chosen by Player 4
    Card player4Card = null;

    //The card brought to the table by Player 1
    Card pendingCard;

    int roundLimit = 5;

    /**
     * Drawn at the bottom left while playPressedDown is false; playPressedBitmap takes its place
     * while the button is held, at the same size so the swap does not shift it.
     */
    Bitmap playBitmap;

    Bitmap playPressedBitmap;

    /**
     * Tapping this icon lowers selectedIndex, which moves the highlight toward the top of the hand
     * because cards are stacked downward by index.
     */
    Bitmap arrowUpBitmap;

    /**
     * Tapping this icon raises selectedIndex, moving the highlight toward the bottom of the hand,
     * and wraps to 0 past the last card.
     */
    Bitmap arrowDownBitmap;

    //Used to track where in the Player 1 hand the selection is
    int selectedIndex;

    //The X and Y dimensions of the display
    static int screenWidth = 0, screenHeight = 0;

    //The X and Y dimensions of the canvas
    int canvasHeight, canvasWidth;

    //Score Bitmaps for the tricks and mendhis
    Bitmap sheepBitmap, handBitmap;
    /**
     * The heights of these badges also place the sound toggle and the score counters, so onTouch's
     * hit box for the sound icon depends on teamBBitmap being scaled first.
     */
    static Bitmap teamABitmap, teamBBitmap;

    /**
     * coatBitmap replaces winBitmap when the human's team ends with all four mendhis; tableBitmap
     * is hidden once roundOver is set.
     */
    Bitmap coatBitmap, winBitmap, loseBitmap, backgroundBitmap, tableBitmap;

    //Bitmaps showing the trump suit called by the humanPlayer
    Bitmap trumpBitmap, trumpSpadeBitmap, trumpClubBitmap, trumpDiamondBitmap, trumpHeartBitmap;

    /**
     * Both icons are scaled to the same square, so onTouch tests the toggle area with
     * soundOnBitmap's size whichever icon is shown.
     */
    Bitmap soundOnBitmap, soundOffBitmap;

    Bitmap[] rankBitmaps;

    /**
     * teamBPaint writes the totals for the human and player3, teamAPaint those for player2 and
     * player4; redPaint is created again on every frame and is used only for the draw message.
     */
    Paint redPaint, teamBPaint, teamAPaint;

    //Tracking if a card has been chosen by the humanPlayer
    boolean cardChosen;
    boolean spareFlag;
    //Tracking if this round has already been scored
    boolean roundEnded = false;

    int rankCount;

    /**
     * current() gives the seat whose turn it is, advance() moves to the next seat, and order[i] is
     * read as the seat that played the i-th card of the trick, because cards are added to
     * tableCards in turn order.
     */
    TurnOrder turnOrder;

    //The player whose turn it is
    int currentTurn;

    //The trump suit called by the humanPlayer
    static String calledSuit;

    //Bitmaps of the cards initially dealt to the humanPlayer
    Vector<Bitmap> cardBitmaps;

    //The width of a single card
    int cardWidth;

    //Counts the cards played in the current trick, starting at 1
    int cardsInTrick;

    /**
     * Used to pick the trump suit when the human calls one.
     */
    Random random;

    int handLimit = 10;

    int spareCounter = 0;

    int reserveX;

    int reserveY;

    //The number of tricks played in this round
    int tricksPlayed = 0;

    //Set while the hand is being drawn, so a card play is deferred to the drawing thread. It is
    //set under the view's lock, which onTouch holds while it reads it and plays a card
    boolean drawingHand = false;

    boolean awaitingReset = false;

    //Index of a card whose play was deferred while the hand was being drawn, -1 if none
    int pendingIndex = -1;

    boolean unusedFlag = false;
    //Thread objects used To control the drawing loop
    volatile boolean running = false;
    /**
     * Created by each startLoop call and joined by stopLoop; stopLoop needs startLoop to have run
     * first, or this is still null.
     */
    Thread gameThread = null;
    //Objects that draw the results to the display
    SurfaceHolder surfaceHolder = getHolder();
    /**
     * Locked at the start of each frame in run and posted at its end; playTurn draws into the same
     * canvas it is given.
     */
    Canvas drawCanvas;

    //The text font for scoring
    Typeface fontTypeface;

    StringBuffer log = new StringBuffer();

    //Tracking if the playPressedBitmap has been triggered (for play button)
    boolean playPressedDown = false;

    //Indicating when the applause sound has been played
    boolean winSoundPlayed = false;

    //Indicating when the boo sound has been played
    boolean loseSoundPlayed = false;

    //Sound interface for card sounds, booing and applause
    private SoundPool soundPool;

    //Sound for card sliding
    private int cardSlideSound;

    //Sound for card placement
    private int cardPlaceSound;

    //Sound for applause
    int applauseSound;

    //Sound for booing
    int booSound;
    //Touched coords from the screen
    int touchX = 0, touchY = 0;

    /**
     * init loads every bitmap, sound and the first deal before the view registers itself as its
     * own touch and key listener; the drawing thread is started later, by startLoop.
     */
    public GameView(Context context) {
        super(context);

        init(context);
        setOnTouchListener(this);
        setOnKeyListener(this);
    }

    /**
     * Turns a percentage of the static screenWidth into rounded pixels, so 19% of a 1080-pixel
     * width is 205.2, giving 205. It returns 0 until init has stored the display size.
     */
    public static int percentWidth(final double percent) {
        return (int) Math.round((percent / 100.0) * screenWidth);
    }

    /**
     * Same as percentWidth for screenHeight; 9% of 1920 is 172.8, giving 173.
     */
    public static int percentHeight(final double percent) {
        return (int) Math.round((percent / 100.0) * screenHeight);
    }

    /**
     * Builds 52 cards, thirteen ranks of four, in the vector it is given and returns that same
     * vector. The variable suit holds a drawable resource id, raised by one per card, so each
     * rank's four images must have consecutive ids starting at its club image.
     */
    Vector<Card> fillDeck(Vector<Card> deck) {
        //Fills the deck with the card objects
        int suit = R.drawable.two_club;
        // The id argument runs from 5 to 56 across the thirteen loops, four per rank, in step with
        // the card's place in the deck.
        for (int id = 5; id <= 8; id++) {
            Card tempCard = new Card(2, false, id, null, "two", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            // The full-size decode is replaced by a copy scaled to 19% of screen width and 9% of
            // height, so every card drawn in the hand and on the table has the same size.
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit += 1;
        }
        suit = R.drawable.three_club;
        for (int id = 9; id <= 12; id++) {
            Card tempCard = new Card(3, false, id, null, "three", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit += 1;
        }
        suit = R.drawable.four_club;
        for (int id = 13; id <= 16; id++) {
            Card tempCard = new Card(4, false, id, null, "four", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit += 1;
        }
        suit = R.drawable.five_club;
        for (int id = 17; id <= 20; id++) {
            Card tempCard = new Card(5, false, id, null, "five", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit += 1;
        }
        suit = R.drawable.six_club;
        for (int id = 21; id <= 24; id++) {
            Card tempCard = new Card(6, false, id, null, "six", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit = suit + 1;
        }
        suit = R.drawable.seven_club;
        for (int id = 25; id <= 28; id++) {
            Card tempCard = new Card(7, false, id, null, "seven", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit += 1;
        }
        suit = R.drawable.eight_club;
        for (int id = 29; id <= 32; id++) {
            Card tempCard = new Card(8, false, id, null, "eight", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit += 1;
        }
        suit = R.drawable.nine_club;
        for (int id = 33; id <= 36; id++) {
            Card tempCard = new Card(9, false, id, null, "nine", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit += 1;
        }
        suit = R.drawable.ten_club;
        for (int id = 37; id <= 40; id++) {
            // Value 10 is what playTurn counts as a mendhi when a trick is collected, so these
            // four cards decide the team score first.
            Card tempCard = new Card(10, false, id, null, "Ten", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit += 1;
        }
        suit = R.drawable.jack_club;
        for (int id = 41; id <= 44; id++) {
            // From jack upward the second constructor argument is true; ranks two to ten pass
            // false.
            Card tempCard = new Card(11, true, id, null, "jack", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit += 1;
        }
        suit = R.drawable.queen_club;
        for (int id = 45; id <= 48; id++) {
            Card tempCard = new Card(12, true, id, null, "queen", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit += 1;
        }
        suit = R.drawable.king_club;
        for (int id = 49; id <= 52; id++) {
            Card tempCard = new Card(13, true, id, null, "king", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);

            deck.add(tempCard);
            suit = suit + 1;
        }
        suit = R.drawable.ace_club;
        for (int id = 53; id <= 56; id++) {
            Card tempCard = new Card(14, true, id, null, "ace", suit);
            tempCard.bitmap = BitmapFactory.decodeResource(getResources(), suit);
            tempCard.bitmap = Bitmap.createScaledBitmap(tempCard.bitmap, percentWidth(19.0), percentHeight(9.0), true);
            deck.add(tempCard);
            suit += 1;
        }
        // The suit is set afterwards from position: index 0, 1, 2, 3 within each group of four
        // become club, diamond, heart, spade. This only lines up while every rank adds exactly
        // four cards in that drawable order. Each card's suit index is set to the same 0 to 3 index.
        for (int i = 0; i < deck.size(); i++) {
            // The suit comes from position alone: index 13, for example, is 13 % 4 = 1 and becomes
            // diamond, and it is the second card of the fives, which fill indexes 12 to 15.
            if (i % 4 == 0) {
                deck.get(i).setSuit(0);
                deck.get(i).setSuit("club");
            }
            if (i % 4 == 1) {
                deck.get(i).setSuit(1);
                deck.get(i).setSuit("diamond");
            }
            if (i % 4 == 2) {
                deck.get(i).setSuit(2);
                deck.get(i).setSuit("heart");
            }
            if (i % 4 == 3) {
                deck.get(i).setSuit(3);
                deck.get(i).setSuit("spade");
            }
        }
        return deck;
    }

    /**
     * running is set before the thread starts so that run's loop does not exit at once; each call
     * makes a new thread.
     */
    public void startLoop() {
        running = true;
        gameThread = new Thread(this);
        gameThread.start();
    }

    /**
     * Loads and scales every image, loads the four sounds, builds the deck and deals the four
     * hands. The display size is stored before the first percentWidth call, so every scaled size
     * depends on that order.
     */
    public void init(Context context) {
        reserveX = 0;
        reserveY = 0;
        currentTurn = 0;
        cardsInTrick = 1;
        p2Offset = 0;
        // The display's size, not the view's, fixes all percentage sizes; the canvas size is read
        // separately on each frame.
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        trumpClubBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trump_club);
        trumpSpadeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trump_spade);
        trumpHeartBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trump_heart);
        trumpDiamondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trump_diamond);
        trumpBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trump);
        random = new Random();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        sheepBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sheep);
        sheepBitmap = Bitmap.createScaledBitmap(sheepBitmap, percentWidth(9.0), percentHeight(7.0), false);
        handBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hand);
        handBitmap = Bitmap.createScaledBitmap(handBitmap, percentWidth(8.0), percentHeight(5.0), false);
        // With the galaxy background a vortex image is used for the table; both kinds are then
        // scaled below to half the screen width, keeping their height.
        if (MainActivity.backgroundRes == R.drawable.galaxy) {
            this.tableBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.vortex);
        } else {
            this.tableBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.table);
            this.tableBitmap = Bitmap.createScaledBitmap(this.tableBitmap, percentWidth(50.0), this.tableBitmap.getHeight(), true);
        }
        p1Offset = 0;
        soundOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.soundon);
        soundOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.soundoff);
        fontTypeface = Typeface.createFromAsset(context.getAssets(), "Starjedi.ttf");
        teamAPaint = new Paint();
        teamBPaint = new Paint();
        teamBPaint.setTypeface(fontTypeface);
        teamAPaint.setTypeface(fontTypeface);
        teamAPaint.setARGB(255, 250, 188, 0);
        teamBPaint.setARGB(255, 63, 250, 0);
        // Text size is 7% of screen width, so 1080 pixels give about 76-pixel score digits.
        teamAPaint.setTextSize(percentWidth(7.0));
        teamBPaint.setTextSize(percentWidth(7.0));
        // Scaled with percentWidth on both axes, so the icon stays square whatever the screen's
        // aspect ratio.
        soundOnBitmap = Bitmap.createScaledBitmap(soundOnBitmap, percentWidth(10.0), percentWidth(10.0), true);
        soundOffBitmap = Bitmap.createScaledBitmap(soundOffBitmap, percentWidth(10.0), percentWidth(10.0), true);
        //Assume game just starting and no card is played by any player
        p1Played = false;
        p2Played = false;
        p3Played = false;
        p4Played = false;
        //Assume no player is actively playing a card
        p1Playing = false;
        p2Playing = false;
        p3Playing = false;
        p4Playing = false;
        deck = new Vector<Card>();
        deck = fillDeck(deck);
        tableCards = new Vector<Card>();
        turnOrder = new TurnOrder();
        calledSuit = "";
        humanPlayer = new HumanPlayer("plYERT");
        player2 = new Player("Player2");
        player3 = new Player("Player3");
        player4 = new Player("Player4");
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        cardSlideSound = soundPool.load(getContext(), R.raw.cardslide, 1);
        cardPlaceSound = soundPool.load(getContext(), R.raw.cardplace, 1);
        applauseSound = soundPool.load(getContext(), R.raw.applause, 1);
        booSound = soundPool.load(getContext(), R.raw.boo, 1);
        // The human is dealt first, then player3, player4 and player2; resetGame repeats the same
        // order.
        humanPlayer.deal(deck);
        player3.deal(deck);
        player4.deal(deck);
        player2.deal(deck);
        System.out.print("hi");
        spareFlag = false;
        cardChosen = false;
        arrowUpBitmap = BitmapFactory.decodeResource(getResources(), MainActivity.arrowUpRes);
        arrowDownBitmap = BitmapFactory.decodeResource(getResources(), MainActivity.arrowDownRes);
        //Scale the bitmap to uniform size across phones
        arrowUpBitmap = Bitmap.createScaledBitmap(arrowUpBitmap, percentWidth(20.0), percentWidth(20.0), false);
        arrowDownBitmap = Bitmap.createScaledBitmap(arrowDownBitmap, percentWidth(20.0), percentWidth(20.0), false);
        //Mapping the clickable bitmaps
        playBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.play);
        playPressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.playpressed);
        playBitmap = Bitmap.createScaledBitmap(playBitmap, percentWidth(17.0), percentHeight(10.0), false);
        //Make the pressed and unpressed versions of the same size
        playPressedBitmap = Bitmap.createScaledBitmap(playPressedBitmap, playBitmap.getWidth(), playBitmap.getHeight(), false);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), MainActivity.backgroundRes);
        winBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.winlogo);
        coatBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coatwin);
        loseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.loselogo);
        rankCount = 13;
        //Scaling the trump icon bitmaps to a consistent size
        trumpSpadeBitmap = Bitmap.createScaledBitmap(trumpSpadeBitmap, percentWidth(17.0), percentHeight(10.0), false);
        trumpHeartBitmap = Bitmap.createScaledBitmap(trumpHeartBitmap, percentWidth(17.0), percentHeight(10.0), false);
        trumpClubBitmap = Bitmap.createScaledBitmap(trumpClubBitmap, percentWidth(17.0), percentHeight(10.0), false);
        trumpDiamondBitmap = Bitmap.createScaledBitmap(trumpDiamondBitmap, percentWidth(17.0), percentHeight(10.0), false);
        trumpBitmap = Bitmap.createScaledBitmap(trumpBitmap, percentWidth(17.0), percentHeight(10.0), false);
        teamABitmap = BitmapFactory.decodeResource(getResources(), R.drawable.team_a);
        teamBBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.team_b);
        teamABitmap = Bitmap.createScaledBitmap(teamABitmap, percentWidth(10.0), percentHeight(27.0), true);
        teamBBitmap = Bitmap.createScaledBitmap(teamBBitmap, percentWidth(10.0), percentHeight(27.0), true);
        rankBitmaps = new Bitmap[13];
        cardBitmaps = new Vector<Bitmap>();
        // Player 3's card starts at the right edge and slides left, Player 4's starts at the
        // bottom and slides up, so their offsets begin at the display's width and height.
        p3Offset = display.getWidth();
        p4Offset = display.getHeight();
        backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, screenWidth, screenHeight, true);
        this.tableBitmap = Bitmap.createScaledBitmap(this.tableBitmap, percentWidth(50.0), this.tableBitmap.getHeight(), true);
        // Needs the human's hand to hold at least 13 cards after dealing; these images are decoded
        // at their own size, and the first one sets cardWidth.
        for (int b = 0; b < 13; b++) {
            cardBitmaps.add(BitmapFactory.decodeResource(getResources(), humanPlayer.hand.get(b).imageRes));
        }
        selectedIndex = 0;
        cardWidth = cardBitmaps.firstElement().getWidth();
    }

    /**
     * Called once per frame by run with the locked canvas. On a seat's first frame its card is
     * chosen and added to tableCards; later frames slide it by MainActivity.cardSpeed until it
     * reaches its resting place, then the turn advances and cardsInTrick grows. After the fourth
     * card the trick is scored, and after thirteen tricks the round.
     */
    void playTurn(Canvas c) {
        if (tricksPlayed < 13) {
            // Refreshed every frame; onTouch reads currentTurn to allow the play button and the
            // trump call only on the human's turn.
            currentTurn = turnOrder.current();
            if (currentTurn == 1) {
                // While pendingCard is null nothing happens here, so the loop just redraws until
                // onTouch or run's deferred play supplies the human's card; the card joins
                // tableCards at once, before its slide.
                if (!p1Playing) {
                    if (pendingCard != null) {
                        System.out.println("Player 1 played" + pendingCard);
                        lastPlayedRes = pendingCard.imageRes;
                        tableCards.add(pendingCard);
                        p1Playing = true;
                    }
                } else {
                    // The human's card slides right from x = 0 along a fixed row near the vertical
                    // centre.
                    c.drawBitmap(pendingCard.bitmap, p1Offset, (canvasHeight / 2 - percentWidth(10.0)) + percentHeight(1.5), null);
                    p1Offset += MainActivity.cardSpeed;
                    // The stop is half the canvas width less 10% of the screen width; for 1080
                    // pixels that is 540 - 108 = 432, reached in 22 frames if cardSpeed were 20.
                    if (p1Offset >= (canvasWidth / 2 - percentWidth(10.0))) {
                        turnOrder.advance();
                        cardsInTrick++;
                        p1Offset = 0;
                        p1Playing = false;
                        p1Played = true;
                        // Clearing pendingCard makes the next human turn wait for a new selection.
                        pendingCard = null;
                    }
                }
            } else if (currentTurn == 2) {
                if (!p2Playing) {
                    System.out.println("Its Player 2's turn");
                    // The computer player chooses while it can see the cards already on the table,
                    // and its card is added before the slide so the seats after it see it too.
                    player2Card = player2.playCard(tableCards);
                    System.out.println("Player 2 played" + player2Card);
                    tableCards.add(player2Card);
                    p2Playing = true;
                } else {
                    // Player 2's card slides down from the top at the horizontal centre and stops
                    // 10.5% of screen height above the middle.
                    c.drawBitmap(player2Card.bitmap, canvasWidth / 2, p2Offset, null);
                    p2Offset += MainActivity.cardSpeed;
                    if (p2Offset >= (canvasHeight / 2 - percentHeight(10.5))) {
                        turnOrder.advance();
                        cardsInTrick++;
                        // The offset returns to 0 so Player 2's next card again starts at the top.
                        p2Offset = 0;
                        p2Playing = false;
                        p2Played = true;
                    }
                }
            } else if (currentTurn == 3) {
                if (!p3Playing) {
                    System.out.println("Its Player 3's turn");
                    player3Card = player3.playCard(tableCards);
                    System.out.println("Player 3 played" + player3Card);
                    tableCards.add(player3Card);
                    p3Playing = true;
                } else {
                    c.drawBitmap(player3Card.bitmap, p3Offset, (canvasHeight / 2 - percentWidth(10.0)) + percentHeight(1.5), null);
                    // Player 3's card slides left and stops 10% of screen width right of centre;
                    // the offset is then set back to the canvas width for the next trick.
                    p3Offset -= MainActivity.cardSpeed;
                    if (p3Offset <= (canvasWidth / 2 + percentWidth(10.0))) {
                        turnOrder.advance();
                        cardsInTrick++;
                        p3Offset = canvasWidth;
                        p3Playing = false;
                        p3Played = true;
                    }
                }
            } else if (currentTurn == 4) {
                if (!p4Playing) {
                    System.out.println("Its Player 4's turn");
                    player4Card = player4.playCard(tableCards);
                    System.out.println("Player 4 played" + player4Card);
                    tableCards.add(player4Card);
                    p4Playing = true;
                } else {
                    c.drawBitmap(player4Card.bitmap, canvasWidth / 2, p4Offset, null);
                    // Player 4's card slides up and stops 1.5% of screen height below the middle;
                    // the offset is then set back to the canvas height.
                    p4Offset -= MainActivity.cardSpeed;
                    if (p4Offset <= (canvasHeight / 2 + percentHeight(1.5))) {
                        turnOrder.advance();
                        cardsInTrick++;
                        p4Offset = canvasHeight;
                        p4Playing = false;
                        p4Played = true;
                    }
                }
            }
            // Cards that have landed stay drawn at their resting places on every frame until the
            // trick is cleared, because the played flags stay true until then.
            if (p2Played && player2Card != null) {
                c.drawBitmap(player2Card.bitmap, canvasWidth / 2, canvasHeight / 2 - percentHeight(10.5), null);
            }
            if (p3Played && player3Card != null) {
                c.drawBitmap(player3Card.bitmap, (canvasWidth / 2 + percentWidth(10.0)), (canvasHeight / 2 - percentWidth(10.0)) + percentHeight(1.5), null);
            }
            if (p4Played && player4Card != null) {
                c.drawBitmap(player4Card.bitmap, canvasWidth / 2, canvasHeight / 2 + percentHeight(1.5), null);
            }
            // pendingCard is null by now, so the human's resting card is decoded again from
            // lastPlayedRes on each frame it shows, at the drawable's own size rather than the
            // scaled card size.
            if (p1Played) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), lastPlayedRes);
                c.drawBitmap(bmp, canvasWidth / 2 - percentWidth(10.0), (canvasHeight / 2 - percentWidth(10.0)) + percentHeight(1.5), null);
            }
            //All four cards are on the table: decide who takes the trick
            if (cardsInTrick == 5) {
                boolean calledSuitPresent;
                int max = 0, winNum = 0;
                // Trump counts only when a suit has been called, calledSuit not being empty, and
                // at least one table card is of that suit.
                if (!calledSuit.equals("")) {
                    calledSuitPresent = false;
                    for (int i = 0; i < tableCards.size(); i++) {
                        if (tableCards.get(i).suitName.equals(calledSuit)) {
                            calledSuitPresent = true;
                            break;
                        }
                    }
                } else {
                    calledSuitPresent = false;
                }
                // The highest trump wins; failing that, the highest card of the suit of the first
                // table card. For diamond 9, spade 14, diamond 12, club 10 with no trump, max goes
                // 9 then 12 and winNum is 2; the spade is ignored as off-suit. Strict > keeps the
                // earlier index on equal values.
                if (calledSuitPresent) {
                    for (int i = 0; i < tableCards.size(); i++) {
                        if (tableCards.get(i).value > max && tableCards.get(i).suitName.equals(calledSuit)) {
                            max = tableCards.get(i).value;
                            winNum = i;
                        }
                    }
                } else {
                    for (int i = 0; i < tableCards.size(); i++) {
                        System.out.println("Table Contains " + String.valueOf(tableCards.get(i)));
                        if (tableCards.get(i).value > max && tableCards.get(i).suitName.equals(tableCards.firstElement().suitName)) {
                            max = tableCards.get(i).value;
                            winNum = i;
                        }
                    }
                }
                System.out.println("Max is" + max);
                System.out.println("Tablecount is" + tricksPlayed);
                // winNum is a table position, mapped to a seat through turnOrder.order; the winner
                // is then put first in the order so that it leads the next trick. Any seat other
                // than 2, 3 or 4 falls to the human branch.
                if (turnOrder.order[winNum] == 2) {
                    player2.addHandWon();
                    turnOrder.setOrder(2, 3, 4, 1);
                    // Each ten in the trick adds one mendhi for the winner, so a trick holding two
                    // tens adds 2.
                    for (int i = 0; i < tableCards.size(); i++) {
                        if (tableCards.get(i).value == 10) {
                            player2.addMendhi();
                        }
                    }
                    // collectTrick receives the table vector before tableCards.clear() runs below.
                    player2.collectTrick(tableCards);
                } else if (turnOrder.order[winNum] == 3) {
                    player3.addHandWon();
                    turnOrder.setOrder(3, 4, 1, 2);
                    for (int i = 0; i < tableCards.size(); i++) {
                        if (tableCards.get(i).value == 10) {
                            player3.addMendhi();
                        }
                    }
                    player3.collectTrick(tableCards);
                } else if (turnOrder.order[winNum] == 4) {
                    player4.addHandWon();
                    turnOrder.setOrder(4, 1, 2, 3);
                    for (int i = 0; i < tableCards.size(); i++) {
                        if (tableCards.get(i).value == 10) {
                            player4.addMendhi();
                        }
                    }
                    player4.collectTrick(tableCards);
                } else {
                    humanPlayer.addHandWon();
                    turnOrder.setOrder(1, 2, 3, 4);
                    for (int i = 0; i < tableCards.size(); i++) {
                        if (tableCards.get(i).value == 10) {
                            humanPlayer.addMendhi();
                        }
                    }
                    humanPlayer.collectTrick(tableCards);
                }
                // Resetting the count and the played flags stops the resting cards being drawn,
                // and the next trick starts at cardsInTrick 1.
                tableCards.clear();
                cardsInTrick = 1;
                tricksPlayed++;
                p1Played = false;
                p2Played = false;
                p3Played = false;
                p4Played = false;
            }
        } else {
            // playTurn keeps being called every frame after the last trick, so roundEnded lets
            // scoreRound run only once per round.
            if (!roundEnded) {
                scoreRound();
                roundEnded = true;
            }
        }
    }

    /**
     * Clearing running lets run's loop end after its current frame; the join is retried until the
     * thread has finished, ignoring interrupts.
     */
    public void stopLoop() {
        running = false;
        while (gameThread.isAlive()) {
            try {
                gameThread.join();
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Deals a new round: rebuilds the deck and its scaled card images, creates new players and
     * clears all trick, animation and result state. Screen images, sounds and Scoreboard are left
     * as they are, so win, loss and coat totals carry over between rounds.
     */
    public void resetGame() {
        deck = new Vector<Card>();
        deck = fillDeck(deck);
        tableCards = new Vector<Card>();
        turnOrder = new TurnOrder();
        calledSuit = "";
        winSoundPlayed = false;
        loseSoundPlayed = false;
        humanPlayer = new HumanPlayer("plYERT");
        player2 = new Player("Player2");
        player3 = new Player("Player3");
        player4 = new Player("Player4");
        humanPlayer.deal(deck);
        player3.deal(deck);
        player4.deal(deck);
        player2.deal(deck);
        p2Offset = 0;
        currentTurn = 0;
        tricksPlayed = 0;
        pendingIndex = -1;
        cardsInTrick = 1;
        awaitingReset = false;
        p1Offset = 0;
        //Assume game just starting and no card is played by any player
        p1Played = false;
        p2Played = false;
        p3Played = false;
        p4Played = false;
        //Assume no player is actively playing a card
        p1Playing = false;
        p2Playing = false;
        p3Playing = false;
        p4Playing = false;
        cardChosen = false;
        spareFlag = false;
        System.out.print("hi");
        cardChosen = false;
        spareFlag = false;
        weLost = false;
        weWon = false;
        roundOver = false;
        roundEnded = false;
    }

    /**
     * The human and player3 form one team, player2 and player4 the other. Mendhis decide first,
     * and tricks won break a tie; with both equal neither result flag is set and only the round
     * count grows. For mendhis 2 to 2 and tricks 7 to 6 the human's team wins.
     */
    public void scoreRound() {
        roundOver = true;
        System.out.println("Your Score is " + humanPlayer.getHandsWon() + "  and mendhi is   " + humanPlayer.getMendhis());
        System.out.println("Player 2 Score is " + player2.getHandsWon() + "  and mendhi is   " + player2.getMendhis());
        System.out.println("Player 3 Score is " + player3.getHandsWon() + "  and mendhi is   " + player3.getMendhis());
        System.out.println("Player 4 Score is " + player4.getHandsWon() + "  and mendhi is   " + player4.getMendhis());
        if (humanPlayer.mendhis + player3.mendhis > player2.mendhis + player4.mendhis) {
            Scoreboard.wins++;
            System.out.println("Your Team Wins!");
            weLost = false;
            weWon = true;
        } else if (humanPlayer.mendhis + player3.mendhis < player2.mendhis + player4.mendhis) {
            Scoreboard.losses++;
            System.out.println("Your Team Loses!");
            weWon = false;
            weLost = true;
        } else if (humanPlayer.handsWon + player3.handsWon > player2.handsWon + player4.handsWon) {
            Scoreboard.wins++;
            System.out.println("Your Team Wins!");
            weLost = false;
            weWon = true;
        } else if (humanPlayer.handsWon + player3.handsWon < player2.handsWon + player4.handsWon) {
            Scoreboard.losses++;
            System.out.println("Your Team Loses!");
            weWon = false;
            weLost = true;
        } else {
            System.out.println("Its a Draw!");
        }
        // A total of 4 on one side counts as a coat. A coat first cancels one the other side
        // holds, and only adds to the side's own counter when none is held.
        if (humanPlayer.mendhis + player3.mendhis == 4) {
            System.out.println("Its a Coat!");
            if (Scoreboard.coatsForThem > 0) Scoreboard.coatsForThem--;
            else Scoreboard.coatsForUs++;
        } else if (player4.mendhis + player2.mendhis == 4) {
            System.out.println("Its a Coat!");
            if (Scoreboard.coatsForUs > 0) Scoreboard.coatsForUs--;
            else Scoreboard.coatsForThem++;
        }
        System.out.println("Your hands are " + humanPlayer.describeWonCards());
        System.out.println("Player 2 hands are " + player2.describeWonCards());
        System.out.println("Player 3 hands are " + player3.describeWonCards());
        System.out.println("Player 4 hands are " + player4.describeWonCards());
        Scoreboard.rounds++;
    }

    /**
     * Returns false so the listener consumes no key; the Back key is handled in onKeyUp instead.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        System.out.print("outback");
        return false;
    }

    /**
     * Returns true for every released key; only Back has an effect.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the Back key ends the whole process rather than just this view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.print("back");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return true;
    }

    /**
     * Runs on the UI thread and holds the view's lock throughout, the same lock run takes to set
     * drawingHand. Hit areas use canvasWidth and canvasHeight from the last drawn frame, which are
     * 0 before the first frame.
     */
    @Override
    public synchronized boolean onTouch(View view, MotionEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        //Checking if we have toggle sound on off
        if (touchX < (canvasWidth - 20) && touchX > (canvasWidth - 20 - soundOnBitmap.getWidth())
                && (touchY < (canvasHeight - teamBBitmap.getHeight() - 20) && touchY > (canvasHeight - teamBBitmap.getHeight() - 20 - soundOnBitmap.getHeight()))) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (MainActivity.soundOn) {
                    MainActivity.soundOn = false;
                } else if (!MainActivity.soundOn) {
                    MainActivity.soundOn = true;
                }
            }
        }
        //The card selection logic
        if (humanPlayer.hand.size() > 0) {
            if (selectedIndex < 0) {
                selectedIndex = humanPlayer.hand.size() - 1;
            } else if (selectedIndex > (humanPlayer.hand.size()) - 1) {
                selectedIndex = 0;
            }
            // The trump icon's rectangle. A suit can be called only on release, on the human's
            // turn, before any suit is set, while no card is sliding, and when hasNoLeadSuit is
            // true; one of the four is then picked at random and holds until resetGame.
            if ((touchX > percentWidth(2.0) && touchX < (percentWidth(2.0) + trumpBitmap.getWidth())) && (touchY > percentHeight(4.0) && touchY < (percentHeight(4.0) + trumpBitmap.getHeight()))) {
                //Logic to call a random trump suit
                if (event.getAction() == MotionEvent.ACTION_UP && ((calledSuit.equals("")) && (currentTurn == 1) && (!p1Playing) && humanPlayer.hasNoLeadSuit())) {
                    int x = random.nextInt(4);
                    if (x == 0) {
                        calledSuit = "diamond";
                    } else if (x == 1) {
                        calledSuit = "spade";
                    } else if (x == 2) {
                        calledSuit = "club";
                    } else {
                        calledSuit = "heart";
                    }
                }
            }
            // Up-arrow area on release: plays the slide sound if sound is on and moves the
            // selection up one card.
            if ((touchX > canvasWidth / 2 - percentWidth(5.0) && touchX < canvasWidth / 2 + (arrowUpBitmap.getWidth() - percentWidth(5.0))) && (touchY > percentHeight(3.5) && touchY < (percentHeight(3.5) + arrowUpBitmap.getHeight()))
                    && event.getAction() == MotionEvent.ACTION_UP) {
                if (MainActivity.soundOn) {
                    soundPool.play(cardSlideSound, 1, 1, 0, 0, 1.5f);
                }
                selectedIndex--;
            } else if ((touchX > canvasWidth / 2 - percentWidth(5.0) && touchX < canvasWidth / 2 + (arrowUpBitmap.getWidth() - percentWidth(5.0))) && (touchY > canvasHeight - percentHeight(3.5) - arrowDownBitmap.getHeight() && touchY < canvasHeight - percentHeight(3.5))
                    && event.getAction() == MotionEvent.ACTION_UP) {
                selectedIndex++;
                if (MainActivity.soundOn) {
                    soundPool.play(cardSlideSound, 1, 1, 0, 0, 1.5f);
                }
            } else if ((touchX > percentWidth(2.0) && touchX < playBitmap.getHeight() + percentWidth(2.0)) && (touchY > canvasHeight - (playBitmap.getHeight() + percentWidth(3.5)) && touchY < canvasHeight - percentWidth(3.5))
                    && event.getAction() == MotionEvent.ACTION_DOWN) {
                playPressedDown = true;
            } else if ((touchX > percentWidth(2.0) && touchX < playBitmap.getHeight() + percentWidth(2.0)) && (touchY > canvasHeight - (playBitmap.getHeight() + percentWidth(3.5)) && touchY < canvasHeight - percentWidth(3.5))
                    && event.getAction() == MotionEvent.ACTION_UP) {
                playPressedDown = false;
                // A release counts only on the human's turn and while no human card is sliding.
                if ((currentTurn == 1) && (!p1Playing)) {
                    // If the drawing thread is going through the hand, the index is stored instead
                    // and run plays it after its drawing loop, so the hand is not changed while it
                    // is being drawn.
                    if (!drawingHand) {
                        // playChosenCard returns null when the selected card may not be played,
                        // and the hand is left unchanged. The user is then asked to pick another
                        // card.
                        Card card = humanPlayer.playChosenCard(humanPlayer.hand.get(selectedIndex).imageRes);
                        // Clears any earlier deferred request so it is not played in addition to
                        // this one.
                        pendingIndex = -1;
                        if (card != null) {
                            pendingCard = card;
                            cardChosen = true;
                            if (MainActivity.soundOn) {
                                soundPool.play(cardPlaceSound, 1, 1, 0, 0, 1.5f);
                            }
                        } else {
                            Toast.makeText(getContext(), "Play another Card", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //The hand is being drawn; let the drawing thread play the card
                        pendingIndex = selectedIndex;
                    }
                }
            }
            // Wraps again after an arrow tap: from index 0 the up arrow gives -1, which becomes
            // the last card.
            if (selectedIndex < 0) {
                selectedIndex = humanPlayer.hand.size() - 1;
            } else if (selectedIndex > (humanPlayer.hand.size()) - 1) {
                selectedIndex = 0;
            }
        }
        // Consuming every event keeps the release events coming after a press, which the play
        // button and arrows depend on.
        return true;
    }

    /**
     * Each pass draws one frame while the surface is valid, in painter's order: background, table,
     * badges, arrows, sound icon, moving and resting table cards, the hand, the play button, score
     * counters, trump icon and result banner. Later items are drawn over earlier ones.
     */
    @Override
    public void run() {
        while (running) {
            if (surfaceHolder.getSurface().isValid()) {
                // The canvas size is stored here for playTurn and onTouch, which place their cards
                // and hit areas by it.
                drawCanvas = surfaceHolder.lockCanvas();
                canvasHeight = drawCanvas.getHeight();
                canvasWidth = drawCanvas.getWidth();
                redPaint = new Paint();
                redPaint.setColor(Color.RED);
                redPaint.setTextSize(16);
                drawCanvas.drawBitmap(backgroundBitmap, 0, 0, null);
                // The table is left out once the round is over so the result banner sits on the
                // plain background.
                if (!roundOver)
                    drawCanvas.drawBitmap(tableBitmap, ((canvasWidth - tableBitmap.getWidth()) / 2) + percentWidth(8.7), (canvasHeight - tableBitmap.getHeight()) / 2, null);
                drawCanvas.drawBitmap(teamABitmap, drawCanvas.getWidth() - teamABitmap.getWidth(), 10, null);
                drawCanvas.drawBitmap(teamBBitmap, drawCanvas.getWidth() - teamBBitmap.getWidth(), drawCanvas.getHeight() - teamBBitmap.getHeight(), null);
                drawCanvas.drawBitmap(arrowUpBitmap, (drawCanvas.getWidth() / 2) - percentWidth(5.0), percentHeight(3.5), null);
                drawCanvas.drawBitmap(arrowDownBitmap, (drawCanvas.getWidth() / 2) - percentWidth(5.0), drawCanvas.getHeight() - percentHeight(3.5) - arrowDownBitmap.getHeight(), null);
                if (MainActivity.soundOn) {
                    drawCanvas.drawBitmap(soundOnBitmap, drawCanvas.getWidth() - soundOnBitmap.getWidth() - 20, drawCanvas.getHeight() - teamBBitmap.getHeight() - soundOnBitmap.getWidth() - 20, null);
                } else {
                    drawCanvas.drawBitmap(soundOffBitmap, drawCanvas.getWidth() - soundOffBitmap.getWidth() - 20, drawCanvas.getHeight() - teamBBitmap.getHeight() - soundOffBitmap.getWidth() - 20, null);
                }
                playTurn(drawCanvas);
                // The hand may have shrunk since the last touch, so the selection is wrapped again
                // before the hand is drawn.
                if (selectedIndex < 0) {
                    selectedIndex = humanPlayer.hand.size() - 1;
                } else if (selectedIndex > (humanPlayer.hand.size()) - 1) {
                    selectedIndex = 0;
                }
                //Iterate over the current hand of humanPlayer
                synchronized (this) {
                    drawingHand = true;
                }
                // Cards are stacked down the left side, each half a card height below the last:
                // with 173-pixel cards the step is 86, so card 3 sits 258 pixels below the top of
                // the stack, which is the trump icon's height plus 10% of screen height.
                for (int i = 0; i < humanPlayer.hand.size(); i++) {
                    if (selectedIndex == i) {
                        // The selected card is pushed right to half a card width less 2% of screen
                        // width; with 205-pixel cards on a 1080 width that is 102 - 22 = 80
                        // pixels, against 22 for the others.
                        drawCanvas.drawBitmap(humanPlayer.hand.get(i).bitmap, (humanPlayer.hand.get(i).bitmap.getWidth() / 2) - percentWidth(2.0), (humanPlayer.hand.get(i).bitmap.getHeight() / 2 * i) + trumpBitmap.getHeight() + percentHeight(10.0), null);
                    } else {
                        drawCanvas.drawBitmap(humanPlayer.hand.get(i).bitmap, percentWidth(2.0), (humanPlayer.hand.get(i).bitmap.getHeight() / 2 * i) + trumpBitmap.getHeight() + percentHeight(10.0), null);
                    }
                }
                //Play a card whose play was deferred while the hand was being drawn
                if (pendingIndex >= 0 && currentTurn == 1 && !p1Playing) {
                    Card card = humanPlayer.playChosenCard(humanPlayer.hand.get(pendingIndex).imageRes);
                    if (card != null) {
                        if (MainActivity.soundOn) {
                            soundPool.play(cardPlaceSound, 1, 1, 0, 0, 1.5f);
                        }
                        pendingCard = card;
                        cardChosen = true;
                    }
                    pendingIndex = -1;
                }
                // Cleared only after the deferred play, so any tap arriving during the drawing
                // loop is also deferred to the next frame.
                drawingHand = false;
                //Set the play Bitmap based on the playstate
                if (!playPressedDown) {
                    drawCanvas.drawBitmap(playBitmap, percentWidth(2.0), (canvasHeight - (playBitmap.getHeight() + percentWidth(3.5))), null);
                } else {
                    drawCanvas.drawBitmap(playPressedBitmap, percentWidth(2.0), (drawCanvas.getHeight() - (playBitmap.getHeight() + percentWidth(3.5))), null);
                }
                // Each team shows a sheep icon with its mendhi total and a hand icon with its
                // trick total; save and restore keep each 90-degree rotation to one number, turned
                // about its own anchor point.
                drawCanvas.drawBitmap(this.sheepBitmap, canvasWidth - teamABitmap.getWidth() - sheepBitmap.getWidth() - percentWidth(3.0), percentHeight(3.0), null);
                drawCanvas.save();
                drawCanvas.rotate(90.0f, drawCanvas.getWidth() - teamABitmap.getWidth() - percentWidth(10.0), percentHeight(10.5));
                drawCanvas.drawText((humanPlayer.mendhis + player3.mendhis) + "", canvasWidth - teamABitmap.getWidth() - percentWidth(10.0), percentHeight(10.5), teamBPaint);
                drawCanvas.restore();
                drawCanvas.save();
                drawCanvas.drawBitmap(this.handBitmap, canvasWidth - teamABitmap.getWidth() - handBitmap.getWidth() - percentWidth(3.0), percentHeight(16.5), null);
                drawCanvas.rotate(90.0f, canvasWidth - teamABitmap.getWidth() - percentWidth(10.0), percentHeight(22.0));
                drawCanvas.drawText((humanPlayer.handsWon + player3.handsWon) + "", drawCanvas.getWidth() - teamABitmap.getWidth() - percentWidth(10.0), percentHeight(22.0), teamBPaint);
                drawCanvas.restore();
                drawCanvas.save();
                drawCanvas.drawBitmap(this.sheepBitmap, canvasWidth - teamABitmap.getWidth() - sheepBitmap.getWidth() - percentWidth(3.0), canvasHeight - percentHeight(24.5), null);
                drawCanvas.rotate(90.0f, canvasWidth - teamBBitmap.getWidth() - percentWidth(10.0), canvasHeight - percentHeight(17.5));
                drawCanvas.drawText((player2.mendhis + player4.mendhis) + "", canvasWidth - teamBBitmap.getWidth() - percentWidth(10.0), canvasHeight - percentHeight(17.5), teamAPaint);
                drawCanvas.restore();
                drawCanvas.save();
                drawCanvas.drawBitmap(this.handBitmap, canvasWidth - teamBBitmap.getWidth() - percentWidth(11.5), canvasHeight - percentHeight(11.5), null);
                drawCanvas.rotate(90.0f, canvasWidth - teamBBitmap.getWidth() - percentWidth(10.0), canvasHeight - percentHeight(6.0));
                drawCanvas.drawText((player2.handsWon + player4.handsWon) + "", canvasWidth - teamBBitmap.getWidth() - percentWidth(10.0), canvasHeight - percentHeight(6.0), teamAPaint);
                drawCanvas.restore();
                // Shows the icon of the called suit, or the plain trump icon when none is called,
                // in the same rectangle that onTouch tests for the trump tap.
                if (calledSuit.equals("heart")) {
                    drawCanvas.drawBitmap(trumpHeartBitmap, percentWidth(2.0), percentHeight(4.0), null);
                } else if (calledSuit.equals("spade")) {
                    drawCanvas.drawBitmap(trumpSpadeBitmap, percentWidth(2.0), percentHeight(4.0), null);
                } else if (calledSuit.equals("club")) {
                    drawCanvas.drawBitmap(trumpClubBitmap, percentWidth(2.0), percentHeight(4.0), null);
                } else if (calledSuit.equals("diamond")) {
                    drawCanvas.drawBitmap(trumpDiamondBitmap, percentWidth(2.0), percentHeight(4.0), null);
                } else {
                    drawCanvas.drawBitmap(trumpBitmap, percentWidth(2.0), percentHeight(4.0), null);
                }
                // The banner stays up while roundOver is true; resetGame clears it along with the
                // sound flags.
                if (roundOver) {
                    if (weLost) {
                        drawCanvas.drawBitmap(loseBitmap, ((drawCanvas.getWidth() - loseBitmap.getWidth()) / 2) + percentWidth(5.0), ((drawCanvas.getHeight() - loseBitmap.getHeight()) / 2), null);
                        //Play the boo sound only once
                        if (!loseSoundPlayed && MainActivity.soundOn) {
                            soundPool.play(booSound, 1, 1, 0, 0, 1.5f);
                            loseSoundPlayed = true;
                        }
                    } else if (weWon) {
                        // A win with all four mendhis shows the coat image in place of the win
                        // image.
                        if (humanPlayer.mendhis + player3.mendhis == 4) {
                            drawCanvas.drawBitmap(coatBitmap, ((drawCanvas.getWidth() - coatBitmap.getWidth()) / 2) + percentWidth(5.0), ((drawCanvas.getHeight() - coatBitmap.getHeight()) / 2), null);
                        } else {
                            drawCanvas.drawBitmap(winBitmap, ((drawCanvas.getWidth() - winBitmap.getWidth()) / 2) + percentWidth(5.0), ((drawCanvas.getHeight() - winBitmap.getHeight()) / 2), null);
                        }
                        //Play the applause sound only once
                        if (!winSoundPlayed && MainActivity.soundOn) {
                            soundPool.play(applauseSound, 1, 1, 0, 0, 1.5f);
                            winSoundPlayed = true;
                        }
                    } else {
                        // Neither result flag is set after a tie on both mendhis and tricks, so
                        // plain red text at a fixed spot is shown.
                        drawCanvas.drawText("Its a Draw!!", 200, 100, redPaint);
                    }
                }
                // Posting the canvas releases the lock taken at the top of the frame and puts the
                // frame on screen.
                surfaceHolder.unlockCanvasAndPost(drawCanvas);
            }
        }
    }
}
