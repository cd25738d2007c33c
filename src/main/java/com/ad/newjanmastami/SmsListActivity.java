/*
 * Shows a one-column scrolling list of Independence Day greeting texts, a banner ad, and a back
 * icon, and opens a detail screen for the item the user taps. onCreate inflates the layout, wires
 * the back icon, requests the banner, looks up the RecyclerView and then calls getFillArray.
 * getFillArray rebuilds the static smsList, creates the adapter with a click listener, and
 * attaches the adapter only after the last entry is added. On a tap, connectivity is checked
 * through FbAd. When online, an interstitial step runs and only its callback starts
 * SmsViewActivity, passing the tapped value under the extra "pos".
 */
package com.ad.newjanmastami;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

/**
 * The activity_sms_list layout must contain ivBack, rvSmsList and bannerAdContainer, because
 * onCreate and LoadAd look them up by id and use them without null checks.
 */
public class SmsListActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before getFillArray runs. getFillArray dereferences it in its last
     * three statements, so calling that method before the lookup would throw a
     * NullPointerException.
     */
    RecyclerView rvSmsList;
    /**
     * Replaced by a new instance on every getFillArray call. It carries the click listener that
     * leads to the connectivity check, the interstitial step and the detail screen.
     */
    smsadapter adapter;
    ImageView ivBack;

    /**
     * Static, so one list exists per process rather than per activity instance. It keeps its
     * entries across rotations and new instances, which is why getFillArray clears it before
     * adding. Entry indexes follow insertion order: index 0 is the "Koi mere dil se puche" poem
     * and index 1 the "31 States" text.
     */
    public static ArrayList<String> smsList = new ArrayList<>();

    /**
     * The order matters: views are looked up first, and getFillArray runs last because it needs
     * rvSmsList to be assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_list);
        ivBack = findViewById(R.id.ivBack);
        // The icon routes to onBackPressed, so it and the hardware back key share one exit path.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The banner is requested before the list is filled. Its result comes through the ad SDK,
        // and nothing in this class waits for it.
        LoadAd();

        // This must be assigned before getFillArray, which sets the layout manager, animator and
        // adapter on it.
        rvSmsList = findViewById(R.id.rvSmsList);

        getFillArray();


    }
    /**
     * Builds a banner for the placement id stored in the fb_banner string resource and inserts it
     * into bannerAdContainer, which must be a RelativeLayout in the layout.
     */
    private void LoadAd() {
        RelativeLayout bannerAdContainer = findViewById(R.id.bannerAdContainer);
        // AdSize.BANNER_HEIGHT_50 requests a banner 50dp high. The context passed is this
        // activity, so the ad view belongs to this screen.
        AdView mAdView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        // The view is added to the container before loadAd is called, so the ad appears in that
        // slot once it has loaded.
        bannerAdContainer.addView(mAdView);

        mAdView.loadAd();
    }

    /**
     * Refills smsList with a fixed set of messages and binds it to the RecyclerView. The adapter
     * is constructed after the first ten adds, but setAdapter is called only at the end, once all
     * 55 entries are in place.
     */
    public void getFillArray() {
        // Without this clear, every recreation of the activity would append another 55 entries,
        // because the static list outlives the previous instance.
        smsList.clear();
        smsList.add("Koi mere dil se puche,\nJo taqlef di hai ushse muh na mode!\nKoi aft ko na de bulawa,\nPr uska sanhar to kare!\n" +
                "Koi mere atet se samjhe,\nNwjwano mein utsah ka snchar ho!\n" +
                "Aantk jo phela hai,\nAag ki ujwalta danv pe na ho,\n" +
                "Bachalo.. chupalon aao tumhe apni god mein!\nLo Dharti Maa tujhe salam!");
        // Line breaks are part of the string data itself, embedded as \n, so each message keeps
        // its own line layout.
        smsList.add("31 States,\n1618 Languages,\n6400 Castes,\n6 Religion,\n6 Ethnic Groups,\n29 Major festivals\n& 1 Country!\nBe Proud to be an Indian!..\nHappy Independence Day………");
        smsList.add("Jhanda lehrana hai,\nVande Mataram ke geet gana hai!\nSunakr desh ko lalkarna hai,\nAao milkar ab swapn dekha jo sakar karna hai!\n" +
                "--<@ Happy Independence Day @>--");
        smsList.add("Loved Indians, \nLet us celebrate & enjoy the freedom to live \nindependently in our country Cheerfully,\nHelpfully,Hopefully,Peacefullu by remembering \nour National Heroes who gave us Freedom after suffering pain & humilation." +
                " \nA Proud Indian {HaPpY InDePeNdEnCe DaY}");
        smsList.add("Na sar jhuka hai kabhi \naur na jhukayenge Kabhi,\njo apne dum pe jiyen sach me zindagi hai wahi.\nLive like a true INDIAN. \nHAPPY INDEPENDENCE DAY.");
        smsList.add("WISH YOU ALL A HAPPY INDEPENDENCE DAY" +
                " \nMAY OUR COUNTRY PROGRESS IN EVERYWHERE AND IN EVERYTHING " +
                "\nSO THAT THE WHOLE WORLD SHOULD HAVE PROUD ON US " +
                "\nHINDUSTAN JINDABAD");
        smsList.add("In this day THINK of our PAST and try to BUILT better FUTURE for ALL of us.. IT IS A DUTY OF ALL OF US!!\n" +
                "i am proud to be an INDIAN\nHAPPY INDEPENDENCE DAY :)");
        smsList.add("“No nation is perfect,\nit needs to be made perfect”\n.\n.\n.\nHappy Independence day.");
        smsList.add("Aao desh ka samman kare\nshahido ki shahadat yaad kare" +
                "\nek baar fir se rashtra ki kamaan.." +
                "\nHum Hindustani apne haath dhare.." +
                "\nAao.. Swantantra diwas kaa maan kare");
        smsList.add("Ye baat Hawao ko bataye Rakhna," +
                "\nRoshni hogi Chirago ko jalaye Rakhna," +
                "\nLahu dekar jiski hifazat humne ki… aise" +
                "\nTIRANGE ko sada Dil me basaye rakhna…. " +
                "\nHappy Indian Independence Day ...");
        // The listener receives an int from the adapter. It is declared final so the anonymous
        // callback below can capture it and forward it as the "pos" extra.
        adapter = new smsadapter(this, smsList, new smsadapter.OnItemListener() {
            @Override
            public void onItemListener(final int i) {
                // Offline taps stop here: FbAd shows its alert and no detail screen opens.
                if (!FbAd.getInstance().isInternetOn(SmsListActivity.this)) {
                    FbAd.getInstance().alert(SmsListActivity.this);
                } else {
                    // The detail screen opens only from inside callbackCall, so navigation depends
                    // on FbAd invoking this callback after its interstitial step.
                    FbAd.getInstance().displayInterstitial(SmsListActivity.this, new FbAd.MyCallback() {
                        @Override
                        public void callbackCall() {
                            // The Intent is built from SmsListActivity.this, not this, because
                            // inside the anonymous class this refers to the callback object.
                            Intent ii = new Intent(SmsListActivity.this, SmsViewActivity.class);
                            // The tapped value travels under the key "pos". If the adapter reports
                            // 1, the extra is 1, which is the position of the "31 States" entry in
                            // smsList.
                            ii.putExtra("pos", i);
                            startActivity(ii);
                        }
                    });
                }
            }
        });
        // This entry becomes index 10, the first one added after the adapter object exists.
        // Because setAdapter runs only after the last add, the RecyclerView is first bound to the
        // complete list.
        smsList.add("Let Öur heart bask in Free Spirit;" +
                "\nLet òur sòul sòar high with the Essence of Freedòm." +
                "\nHappy Independence Day!");
        smsList.add("Watan Hamara aise na chod paye koi… " +
                "\nRishta Hamara aise na Tod paaye koi… " +
                "\nDil hamare ek hai ek hai hamari jaan… " +
                "\nHindustan hamara hai hum hai iski shaan… ...");
        // Consecutive \n sequences produce the blank lines inside this message.
        smsList.add("15 August aa raha hy" +
                "\nGandhi ji k photo jama kr raha hun" +
                "\n" +
                "\nPlz" +
                "\n" +
                "\nGhr me jitny b" +
                "\n10,20,50,100,500,1000" +
                "\nK note hai mujy bhej do,purane b chal jaynge.");
        smsList.add("~§~§~ 15 august sms ~§~§~" +
                "\n" +
                "\nOur life is full of Colors … I hope this 15th August will add more colors to ur life Happy Independence Day");
        smsList.add("~'~'~ 15 august sms ~'~'~" +
                "\nFreedm in D Mind,\nFaith in D words..\nPride in our Souls.." +
                "\nLts salut D Nation ..our Inependence Day!" +
                "\nVande Mataram.");
        smsList.add("~::~'~ independence day sms ~'~::~" +
                "\nv live in a funny nation,\nwhr pizza reaches home fastr dn\nd ambulance or polic ,\nhappy independence day.,..,.");
        smsList.add("Independence Day is a gud tym 2 examin who v r nd how v got here." +
                "\nH A P P Y INDEPENDENCE D A Y.");
        smsList.add("What's the similarity between India's Freedom Fighters" +
                " & Husbands?\nExactly two days of Fame and Praises.\n26 January and 15 August" +
                "\nWedding Anniversary and Karwa Chauth" +
                "\nHappy Independence Day!");
        // The escaped quotation marks are kept as part of the message text.
        smsList.add("Tk a stnd aginst evil, coruption & terrorism" +
                "\n4 v belong 2 India, a nation of pride" +
                "\n& v will thus say-\"HINDU, MUSLIM, SIKH, ISAI," +
                "HM SAB" +
                "\nHAI BHAI BHAI.\"" +
                "\ngod bless" +
                "\nhai ram" +
                "\njai hind!!!");
        smsList.add("Carried with care, coated with pride,\ndipped in love, fly in glory,\nmoments of freedom in shade of joy.\nProud 2 be an Indian!" +
                "Happy Independence!");
        smsList.add("NVR FORGT D HEROS WHO SACRIFIED THEIR LIFES 2 BRING UP DIS GLORIOUS DAY 2 INDIA.. HAPPY INDEPENDENCE DAY");
        smsList.add("On Independence Day" +
                "\nHere’s wising our dreams of a new" +
                "\ntomorrow come true 4 us…" +
                "\nNW ND ALWAYS!");
        smsList.add("~::~'~ independence day sms ~'~::~" +
                "\nV D yuth of India shuld tk D plege tht till our last breath" +
                "\nv will fight terrorism, v will protct our mothr INDIA with all v hv" +
                "\n--- JAI HIND!! Happy Independence Day.");
        smsList.add("Hlki si dhup brsat k baad," +
                "\nthori si khushi hr baat k baad," +
                "\nIsi tarh mubark ho ap ko," +
                "\nAzadi 1 din k baad….\n" +
                "Wish u a very happy independence day");
        smsList.add("Today v r miles aprt" +
                "\nbt I wana reach acros D miles" +
                "\nnd say i’m thinking of u in a very spcl way" +
                "\nhappy independence day......");
        smsList.add("Geet gate hai hm," +
                "\nGungunate hai hm!" +
                "\nGayb na ho jaye mere desh ka naujawan," +
                "\nHme hi toh Vande Matram, ke swar se," +
                "\nJhanda lehrana hai!");
        smsList.add("~::~'~ independence day sms ~'~::~" +
                "\nAj mai apse apne dil ki bat kahna chahta hu" +
                "\nhan wohi 3 alfaz jo ap sunna chahtay hai" +
                "\nhan wohi 3 alfaz jo ap k dil ko cholain" +
                "\nH A P P Y INDEPENDENCE D A Y");
        smsList.add("Latest, New, independence day sms 2017, Indian independence day sms, shayari, text messages, collection.");
        smsList.add("I am in love," +
                "\nI am passionate about him," +
                "\nI loving every moment of it" +
                "\nand" +
                "\nY not its her 71rd Birth Day." +
                "\nApna bharat" +
                "\nH A P P Y I N D E P E N D E N C E D A Y");
        smsList.add("Na sar jhuka hai kabhi" +
                "\naur na jhukayenge Kabhi," +
                "\njo apne dum pe jiyen sach mein zindagi hai wahi." +
                "\nLive like a true INDIAN." +
                "\nHAPPY INDEPENDENCE DAY");
        smsList.add("Ye Nafrat Buri Hai," +
                "\nNa Paalo Isay Dilo Main Khalish Hai," +
                "\nNikalo Isay Na Tera, Na Mera," +
                "\nNa Iska, Na Uska Ye Sab Ka Watan Hai," +
                "\nBacha Lo Isay." +
                "\nHappy Independence Day.");
        smsList.add("Jawano utho," +
                "\nDushman sms pe sms kr rhe hai," +
                "\nAur tum so rhe ho..utho, badla lo," +
                "\nWo 1 sms kre tum 100 karo," +
                "\nTehas nehas kr do dushman k inbox ko." +
                "\nJai Hind.");
        smsList.add("Mere pyaare dosto, Plz do not send me Independence day sms," +
                "\nIt's my humble request and don't wish me the same.... Because Now I am married Yaaar.");
        smsList.add("Pyaar to usse usi din ho gaya tha...Yaaro.." +
                "\nJab \"15 August\" ko hamari school me Rally nikar rahi the" +
                "\nAur wo chillakar boli ki" +
                "\nSir..Sir..." +
                "\nYe mera hath pakad ke nahi chal raha hai");
        smsList.add("Desh bahkton ke balidaan Se," +
                "\nSwatnatra hue hain Hum.." +
                "\nkoi pucche kaun ho Tum" +
                "\nto Garv se kahenge Bhartiya hain Ham");
        smsList.add("Tiranga hamara shaan-Ae-jindgi" +
                "\nWatanparasti Wafa-Ae-Jammi" +
                "\ndesh ke liye mar mitna kabul hai Hume" +
                "\nAkhand Bharat ka swapan ka junoon hume");
        smsList.add("We can see D sunrise," +
                "\nSing the song of Liberty and" +
                "\ncould do what we love..." +
                "\nas we have our freedom." +
                "\nThanks 2 D freedom fighters" +
                "\n4 D beautiful Independence Day!");
        smsList.add("INDIA" +
                "\nI: Incredible" +
                "\nN: Nòvel" +
                "\nD: Dazzling" +
                "\nI: Immense" +
                "\nA: Adòrable" +
                "\nHappy Independence Day to All Indian! Enjoy Festival of Freedom.....");
        smsList.add("Never forget the heroes who sacrificed their lives to bring these glorious days to India.\n" +
                "Happy Independence Day 2017!");
        smsList.add("Let's revere the great martyrs who make us enjoy the freedom by sacrificing their lives." +
                "\nHappy 15 August 2017!");
        // Each add appends at the current end, so moving or removing any earlier add shifts the
        // index of every entry after it, and with it the value a tap on that entry produces.
        smsList.add("Home" +
                "\n1 2 3 4 next »" +
                "\nAzadi ki kabi shaam na hone dege" +
                "\nShahido ki kurbani badnam na hone dege" +
                "\nbachi h jo 1 boond b lahu ki tb tk" +
                "\nBharat Ma ka anchal nilam na hone dege" +
                "\nHappy Independence Day");
        smsList.add("Humare india ko aazad hue 67 saal ho gaye" +
                "\nphir bhi NO PROGRESS why?" +
                "\n\" Malum kyu?" +
                "\nKyuki aaj bhi india ki bholi janta humara sms padh rahi hai");
        smsList.add("67 Years Ago..." +
                "\n" +
                "\nA Nation Was Searching For A Piece Of Land..." +
                "\nNow A Piece Of Land Searching For A Nation..." +
                "\nCan Any One Help..??" +
                "\n" +
                "\n((*-._ Happy Independence Day _.-*))");
        smsList.add("It is time for you to show your independence. let yourself be heard" +
                "\nso dont follow others footsteps. be youself fly free i mean you are" +
                "\nindependant after all.");
        smsList.add("Lets Celebrate this Day." +
                "\nThe Day, that Gave Us D Freedom Of Thoughts," +
                "\nAction, Faith n Speech." +
                "\nHappy freedom day.");
        smsList.add("If U R Married Or ..engaged . Ignore This Message ..." +
                "\n4 All Others -happy Independence Day.");
        smsList.add("Today we are miles apart" +
                "\nbut I wanna reach across the miles" +
                "\nand say I am thinking of you" +
                "\nin a very special way." +
                "\nhappy independence day");
        smsList.add("may you soar high in the realism of freedom." +
                "\nhappy independence day to all indians");
        smsList.add("Let's Take Decision" +
                "\nTo Value Our Nation" +
                "\nWon't Forget Those Sacrifices," +
                "\nWho Gave Us Freedom" +
                "\nNow Its Our Turn" +
                "\nTo Have A Reformation.");
        smsList.add("Today we come together\n" +
                "Be the cause for the unity\n" +
                "Make it Beautiful day another\n" +
                "Fight against corruption\n" +
                "Spiral the flag of On NATION\n" +
                "Happy Independence Day");
        smsList.add("on independence day" +
                "\nhere’s wishing our dreams of a new" +
                "\ntomorrow come true for us…" +
                "\nnow and always!" +
                "\nhappy independence day");
        smsList.add("I am in love," +
                "\nI am passionate about her," +
                "\nI loving every moment of it" +
                "\n& " +
                "\nwhy not its her 64 th Birth Day." +
                "\nhappy independence day");
        smsList.add("Thousands laid down thr lives so tht our" +
                "\ncountry breath dis day... nvr 4get thr" +
                "\nsacrifice..Happy Independence day");
        smsList.add("A salute to the nation" +
                "\nOf heros who fought with courage" +
                "\nWish you a Happy Independence day" +
                "\nMay we safeguard our freedom in today’s age" +
                "\nHappy Independence Day");
        // This is the last entry, index 54. smsList holds 55 items when the adapter is attached
        // below.
        smsList.add("An Independent India was a dream of many, some gave their lives to make it come true. Lets do our bit for our nation, Happy Independence Day to you.");


        // A GridLayoutManager with a span count of 1 places one item per row, giving a plain
        // vertical list.
        rvSmsList.setLayoutManager(new GridLayoutManager(this, 1));
        // DefaultItemAnimator animates later item insertions, removals and moves. The initial
        // binding happens in the next statement, after every entry has been added.
        rvSmsList.setItemAnimator(new DefaultItemAnimator());
        rvSmsList.setAdapter(adapter);
    }
}
