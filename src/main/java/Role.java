import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Role {

    /**
     * State values stored in state. ROLE_HIDE is what InitEnemy gives enemies that have not
     * entered yet.
     */
    public static final byte ROLE_HIDE = 0;
    public static final byte ROLE_STOP = 1;
    public static final byte ROLE_RUN = 2;
    public static final byte ROLE_ATTACK = 3;
    public static final byte ROLE_WHIRLWIND = 4;
    public static final byte ROLE_STAB = 5;
    public static final byte ROLE_BIGSTAB = 6;
    public static final byte ROLE_BISHA = 7;
    public static final byte ROLE_AIRHURT = 8;
    public static final byte ROLE_HURT = 9;
    public static final byte ROLE_RUSH = 10;
    public static final byte ROLE_DEEPHURT = 11;
    public static final byte ROLE_SHOT = 12;
    public static final byte ROLE_DEAD = 13;
    public static final byte ROLE_SWIFTFALL = 14;


    public static final short TYPE_DFQ = 0;
    public static final byte TYPE_BOAR = 1;
    public static final byte TYPE_CATTLE = 2;
    public static final byte TYPE_DARKWARRIOR = 3;
    public static final byte TYPE_RENZHE = 4;
    public static final byte TYPE_RENZHE_YELLOW = 5;
    public static final byte TYPE_BOLTDOG = 6;
    public static final byte TYPE_BIGBOLTDOG = 7;
    public static final byte TYPE_BOSS = 8;
    public static final byte TYPE_CAN = 9;
    public static final byte TYPE_WEAPON = 10;
    public static final byte TYPE_MOTO = 11;
    public static final byte TYPE_SAVEROCK = 12;
    public static final byte TYPE_TRAP1 = 13;
    public static final byte TYPE_TRAP2 = 14;
    public static final byte TYPE_MAX = 15;

    /**
     * Indices into hitarray. HIT_MAX (6) matches its length.
     */
    public static final byte HIT_X = 0;
    public static final byte HIT_Y = 1;
    public static final byte HIT_W = 2;
    public static final byte HIT_H = 3;
    public static final byte HIT_DIR = 4;
    public static final byte HIT_POW = 5;
    public static final byte HIT_MAX = 6;

    public static final byte DIR_RIGHT = 0;
    public static final byte DIR_LEFT = 1;
    public static final byte DIR_UP = 2;
    public static final byte DIR_DOWN = 3;

    /**
     * The numbering differs from DIR_*: DIR_RIGHT and HIT_DIR_LEFT are both 0.
     */
    public static final byte HIT_DIR_LEFT = 0;
    public static final byte HIT_DIR_RIGHT = 1;
    public static final byte HIT_DIR_CENTER = 2;

    /**
     * These are indices into ai, not times. ai[MaxStopTime] and ai[MaxRunTime] hold the limits,
     * and AIMAX is the array length.
     */
    public static final byte MaxStopTime = 0;
    public static final byte MaxRunTime = 1;
    public static final byte AIMAX = 2;
    short type;
    int x; //coordinates
    int y; //coordinates
    byte w; //width
    int h; //height

    short frameX; //draw x
    short frameY; //draw y
    int isLeft; //is left
    boolean nextIsLeft; //left side
    short Xmove; //X speed
    short Ymove; //y speed
    short state; //state
    byte imgframe; //animation frame
    short index; //record the current frame of the clip file
    short startX;
    short startY;
    //ai
    byte[] ai = new byte[2];
    byte act; //current action
    byte actstep; //action step
    int Aiwait; //waiting time
    boolean AiactCom; //completes the action
    short actTime; //action time
    byte stoptime; //stay time
    byte runtime;

    short attRange; //attack range
    short feelRange; //sensing range
    short hitarray[] = new short[6]; //collision data
    short behitpower; //be hit power
    byte step;
    byte lianhit; //continuous attack counter
    byte hittype; //attack type
    byte hittypechageflag; //hit flag
    byte canhit[] = new byte[5]; //can hit that column

    byte showLife;
    int baoji;
    short exp; //experience
    short level; //level
    short hp; //blood
    short maxhp; //max hp
    short rage; //anger
    short maxrage; //max rage
    short attackpow;
    static Role me;
    GCanvas canvas;
    Map map;

    public Role() {
        // Every construction overwrites the static Role.me, so after InitEnemy it refers to the
        // last enemy built, not to the player.
        me = this;
        // GCanvas.me and Map.me are read once here, so both must be set before any Role is
        // constructed; later changes to them are not seen.
        canvas = GCanvas.me;

        map = Map.me;
    }
    Role RoleA[] = new Role[15];
    byte DfqEff0Clip[][];
    byte DfqEff0Frame[][];
    byte DfqEff1Clip[][];
    byte DfqEff1Frame[][];
    byte DfqMotoClip[][];
    byte DfqMotoFrame[][];
    byte trap1Clip[][];
    byte trap1frame[][];

    static short DfqMotoNaiJiu;
    public static boolean NaiJiuDown;
    public byte hitAA;
    public static int KOEnemyNum; //killing count
    boolean isChangeState; //state transition
    static short[] DaoNaiJiu = new short[4]; //blade durability
    static short[][] RoleDaoProp = {
        {10, 0, 0},
        {100, 160, 500},
        {100, 160, 500},
        {600, 1000, 300}
    };

    /**
     *
     * @function :读取裁剪信息
     * @param name
     * @return byte 二维数组
     */
    public byte[][] ReadClip(String name) {
        InputStream is = this.getClass().getResourceAsStream(new StringBuffer().append("/data/roledata/").append(name).toString());
        if (is == null) {
            return null;
        }
        DataInputStream dis = new DataInputStream(is);
        byte[][] clip = null;
        short clipLen = 0;
        try {
            clipLen = dis.readShort();
            clip = new byte[clipLen][4];
            for (int i = 0; i < clipLen; i++) {
                clip[i][0] = dis.readByte(); //x
                clip[i][1] = dis.readByte(); //y
                clip[i][2] = dis.readByte(); //w
                clip[i][3] = dis.readByte(); //h
            }
            is.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return clip;
    }

    /**
     *
     * @function :读取帧数据
     * @param name
     * @return
     */
    public byte[][] ReadFrame(String name) {
        InputStream is = this.getClass().getResourceAsStream(new StringBuffer().append("/data/roledata/").append(name).toString());
        if (is == null) {
            return null;
        }
        DataInputStream dis = new DataInputStream(is);
        byte[][] frame = null;
        short clipLen = 0;
        short poslen = 0;
        try {
            clipLen = dis.readByte();
            frame = new byte[clipLen][];
            for (int i = 0; i < clipLen; i++) {
                poslen = (short) (5 * dis.readByte()); //len
                frame[i] = new byte[poslen];
                for (int j = 0; j < poslen; j++) {
                    frame[i][j] = dis.readByte();
                }
            }
            is.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return frame;
    }

    /**
     * All values are big-endian shorts: a row count, then for each row its length and its entries.
     * Any exception ends the read, and the partly filled array, or null, is returned.
     */
    public short[][] readFrameData(String filename) {
        InputStream is = this.getClass().getResourceAsStream(new StringBuffer().append("/data/roledata/").append(filename).toString());
        if (is == null) {
            return null;
        }
        DataInputStream dis = new DataInputStream(is);
        short[][] clip = null;
        short clipLen = 0;
        short posLen = 0;
        try {
            clipLen = dis.readShort();
            clip = new short[clipLen][];
            for (int i = 0; i < clipLen; i++) {
                posLen = dis.readShort();
                clip[i] = new short[posLen];
                for (int j = 0; j < posLen; j++) {
                    clip[i][j] = dis.readShort();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return clip;

    }

    /**
     * Shared by all Role instances and indexed by type, so loading a type once serves every enemy
     * of that type.
     */
    static short[][][] RoleClipData = new short[TYPE_MAX][][];
    static short[][][] RoleFrameData = new short[TYPE_MAX][][];
    byte[][][] DfqDaDaoClip = new byte[4][][];
    byte[][][] DfqDaDaoFrame = new byte[4][][];

    /**
     *
     * @function :装入角色图片数据
     * @param type
     */
    public void InitRoleImgData(int type) {

        switch (type) {
            case Role.TYPE_DFQ:

                // Resets the durability of all four blades to column 2 of RoleDaoProp, giving 0,
                // 500, 500 and 300.
                DaoNaiJiu[0] = RoleDaoProp[0][2];
                DaoNaiJiu[1] = RoleDaoProp[1][2];
                DaoNaiJiu[2] = RoleDaoProp[2][2];
                DaoNaiJiu[3] = RoleDaoProp[3][2];

                DfqEff0Clip = ReadClip("eff0_c.dat");

                DfqEff0Frame = ReadFrame("eff0_f.dat");
                canvas.effect.DartClip = readFrameData("dart_c.dat");
                canvas.effect.DartFrame = readFrameData("dart_f.dat");

                DfqEff1Clip = ReadClip("eff1_c.dat");

                DfqEff1Frame = ReadFrame("eff1_f.dat");

                RoleClipData[0] = readFrameData("dfq_c.dat"); //角色

                RoleFrameData[0] = readFrameData("dfq_f.dat");

                DfqDaDaoClip[0] = ReadClip("dfq1_c.bin"); //角色大刀
                DfqDaDaoFrame[0] = ReadFrame("dfq1_f.bin");
                DfqDaDaoClip[1] = ReadClip("dfq2_c.bin");
                DfqDaDaoFrame[1] = ReadFrame("dfq2_f.bin");
                DfqDaDaoClip[2] = ReadClip("dfq3_c.bin");
                DfqDaDaoFrame[2] = ReadFrame("dfq3_f.bin");
                DfqDaDaoClip[3] = ReadClip("dfq4_c.bin");
                DfqDaDaoFrame[3] = ReadFrame("dfq4_f.bin");
                DfqMotoClip = ReadClip("dfqmoto_c.bin"); //角色摩托

                DfqMotoFrame = ReadFrame("dfqmoto_f.bin");
                canvas.effect.EftClipData[6] = readFrameData("moto_zd_c.dat");

                canvas.effect.EftFrameData[6] = readFrameData("moto_zd_f.dat");
                canvas.effect.EftClipData[8] = readFrameData("hiteft_c.dat");
                canvas.effect.EftFrameData[8] = readFrameData("hiteft_f.dat");

                canvas.effect.EftClipData[9] = readFrameData("fogeft_c.dat");
                canvas.effect.EftFrameData[9] = readFrameData("fogeft_f.dat");

                canvas.effect.EftClipData[17] = readFrameData("shinescreen_c.dat");

                canvas.effect.EftFrameData[17] = readFrameData("shinescreen_f.dat");

                canvas.effect.EftClipData[22] = readFrameData("baoqi_c.dat");

                canvas.effect.EftFrameData[22] = readFrameData("baoqi_f.dat");

                canvas.effect.EftClipData[24] = readFrameData("baozha_c.dat");

                canvas.effect.EftFrameData[24] = readFrameData("baozha_f.dat");
                canvas.effect.EftClipData[25] = readFrameData("lvlup_c.dat");

                canvas.effect.EftFrameData[25] = readFrameData("lvlup_f.dat");

                canvas.effect.EftClipData[2] = readFrameData("bloodeft_c.dat");
                canvas.effect.EftFrameData[2] = readFrameData("bloodeft_f.dat");

                // Set only after the shinescreen clip and frame data above have been loaded.
                Effect.ShineScreenReady = 1;
                break;
            case Role.TYPE_BOAR:
                RoleClipData[Role.TYPE_BOAR] = readFrameData("boar_c.dat");
                RoleFrameData[Role.TYPE_BOAR] = readFrameData("boar_f.dat");
                canvas.effect.EftClipData[3] = readFrameData("shoteft_c.dat");
                canvas.effect.EftFrameData[3] = readFrameData("shoteft_f.dat");
                break;
            case Role.TYPE_CATTLE:
                RoleClipData[Role.TYPE_CATTLE] = readFrameData("cattle_c.dat");
                RoleFrameData[Role.TYPE_CATTLE] = readFrameData("cattle_f.dat");
                break;
            case Role.TYPE_DARKWARRIOR:
                RoleClipData[Role.TYPE_DARKWARRIOR] = readFrameData("darkwarrior_c.dat");
                RoleFrameData[Role.TYPE_DARKWARRIOR] = readFrameData("darkwarrior_f.dat");
                canvas.effect.EftClipData[0] = readFrameData("swordeft_c.dat");
                canvas.effect.EftFrameData[0] = readFrameData("swordeft_f.dat");
                break;
            // Yellow ninjas share the RENZHE data, so it is stored under index TYPE_RENZHE and
            // RoleClipData[TYPE_RENZHE_YELLOW] stays null.
            case Role.TYPE_RENZHE_YELLOW:
            case Role.TYPE_RENZHE:
                RoleClipData[Role.TYPE_RENZHE] = readFrameData("renzhe_c.dat");
                RoleFrameData[Role.TYPE_RENZHE] = readFrameData("renzhe_f.dat");
                break;
            case Role.TYPE_BOLTDOG:
                RoleClipData[Role.TYPE_BOLTDOG] = readFrameData("boltdog_c.dat");
                RoleFrameData[Role.TYPE_BOLTDOG] = readFrameData("boltdog_f.dat");
                break;
            case Role.TYPE_BIGBOLTDOG:
                RoleClipData[Role.TYPE_BIGBOLTDOG] = readFrameData("bigboltdog_c.dat");
                RoleFrameData[Role.TYPE_BIGBOLTDOG] = readFrameData("bigboltdog_f.dat");
                canvas.effect.EftClipData[13] = readFrameData("cannon_c.dat");
                canvas.effect.EftFrameData[13] = readFrameData("cannon_f.dat");
                break;
            case Role.TYPE_BOSS:
                RoleClipData[Role.TYPE_BOSS] = readFrameData("boss_c.dat");
                RoleFrameData[Role.TYPE_BOSS] = readFrameData("boss_f.dat");
                canvas.effect.EftClipData[15] = readFrameData("bossboomeft_c.dat");
                canvas.effect.EftFrameData[15] = readFrameData("bossboomeft_f.dat");
                break;
            // CAN, WEAPON, MOTO, SAVEROCK and the traps load nothing here.
            default:
                break;
        }
    }

    /**
     *
     * @function : 获取角色的宽高
     * @param type
     */
    public void getRoleWH(short type) {
        // One row per type, indexed by type, so it needs TYPE_MAX (15) rows. A type outside 0..14
        // throws ArrayIndexOutOfBoundsException. Widths go into the byte field w and must stay
        // within 127.
        byte[][] roleWH = {
            {48, 55},
            {45, 58},
            {47, 59},
            {37, 69},
            {43, 59},
            {43, 59},
            {68, 48},
            {86, 58},
            {48, 71},
            {26, 42},
            {31, 88},
            {99, 42},
            {72, 65},
            {0, 0},
            {0, 0}
        };
        this.w = roleWH[type][0];
        this.h = roleWH[type][1];
    }

    /**
     *
     * @param type
     * @param _x
     * @param _y
     */
    public void InitRole(short type, int _x, int _y) {

        this.type = type;

        this.state = Role.ROLE_STOP;
        this.index = 0;

        this.imgframe = 0;

        this.isLeft = 0;

        this.stoptime = 0;
        this.runtime = 0;

        this.ai[Role.MaxStopTime] = 20;
        this.ai[Role.MaxRunTime] = 10;
        getRoleWH(type);
        this.step = 6;
        // All five canhit columns start enabled.
        for (int i = 0; i < 5; i++) {
            this.canhit[i] = 1;
        }
        this.rage = 100;
        this.maxrage = 100;
        this.feelRange = 200;
        this.behitpower = 0;

        this.actstep = 0;

        this.attRange = 0;
        this.AiactCom = false;
        // Speeds are cleared only for non-player types, so the player keeps its Xmove and Ymove
        // across re-initialisation.
        if (type == Role.TYPE_DFQ) //dfq
        {
            this.hitAA = 0;

            canvas.engine.temprage = this.rage;
            canvas.engine.temphp = this.hp;

        } else {

            this.Xmove = 0;
            this.Ymove = 0;

        }
        this.showLife = 0;
        this.level = 1;
        this.exp = 0;
        this.maxhp = 385;
        this.hp = this.maxhp;

        this.attackpow = 20;
        this.baoji = 5;
        this.x = _x;
        this.y = _y;

        this.act = 0;
    }
    byte enterReady; //enemy add, enter ready
    byte enterReadyTime;

    /**
     *
     * @function :初始化敌人
     * @param rank
     */
    public void InitEnemy(short rank) {
        String tempC = null;
        short type = 0;
        short tx = 0;
        short ty = 0;
        short att = 0;
        short hp = 0;
        short exp = 0;
        short[][] enemyArray = null;

        // enemy types whose images still have to be loaded
        byte tempType[] = new byte[10];
        byte typeLen = 0;

        canvas.engine.EnemyLen = 0; //counter
        if (rank == 0)
        {
            // columns: type, x, y, attack, hp, exp
            short enemyData[][] = {
                {
                    Role.TYPE_RENZHE_YELLOW,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_RENZHE_YELLOW,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_RENZHE_YELLOW,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_RENZHE_YELLOW,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_RENZHE_YELLOW,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_RENZHE_YELLOW,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_RENZHE_YELLOW,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_RENZHE_YELLOW,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_RENZHE_YELLOW,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_RENZHE_YELLOW,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_BOAR,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_CATTLE,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                },
                {
                    Role.TYPE_BOSS,
                    -1,
                    -1,
                    10,
                    100,
                    (0)
                }
            };
            // Must equal the number of rows in enemyData.
            canvas.engine.GameEnemyLen = 13;
            canvas.engine.GameEnemy = new Role[canvas.engine.GameEnemyLen];

            for (int i = 0; i < canvas.engine.GameEnemyLen; i++) {
                canvas.engine.GameEnemy[i] = new Role();
                type = enemyData[i][0];
                tx = enemyData[i][1];
                ty = enemyData[i][2];
                att = enemyData[i][3];
                hp = enemyData[i][4];
                exp = enemyData[i][5];
                canvas.engine.GameEnemy[i].InitRole(type, tx, ty);

                canvas.engine.GameEnemy[i].x = tx;
                canvas.engine.GameEnemy[i].y = ty;
                canvas.engine.GameEnemy[i].frameX = (short) tx;
                canvas.engine.GameEnemy[i].frameY = (short) ty;
                canvas.engine.GameEnemy[i].attackpow = att;
                canvas.engine.GameEnemy[i].maxhp = canvas.engine.GameEnemy[i].hp = hp;
                canvas.engine.GameEnemy[i].exp = exp;
                // Enemies start hidden at -1, -1 until they are placed.
                canvas.engine.GameEnemy[i].state = Role.ROLE_HIDE;

            }
            this.InitRoleImgData(Role.TYPE_RENZHE_YELLOW);

            this.InitRoleImgData(Role.TYPE_BOAR);
            this.InitRoleImgData(Role.TYPE_CATTLE);
            this.InitRoleImgData(Role.TYPE_BOSS);

        } else {

            // ranks above 100 cycle through the regular enemy files
            if (rank > 100) {
                // Ranks above 100 cycle through the 60 regular files, e.g. 101 reads emy1.dat, 160
                // reads emy60.dat and 161 reads emy1.dat again.
                tempC = (new StringBuffer()).append("emy").append((rank - 101) % 60 + 1).append(".dat").toString();

            } else {
                tempC = (new StringBuffer()).append("emy").append(rank).append(".dat").toString();
            }
            enemyArray = canvas.map.ReadDeckData(tempC);
            canvas.engine.GameEnemyLen = enemyArray.length;
            // Rank 21 reserves one extra slot for the boss added at the end.
            if (rank == 21) {
                canvas.engine.GameEnemyLen = enemyArray.length + 1;
            }
            canvas.engine.GameEnemy = new Role[canvas.engine.GameEnemyLen];
            // The kill count is reset only for file-driven ranks.
            KOEnemyNum = 0;
            for (int i = 0; i < enemyArray.length; i++) {

                canvas.engine.GameEnemy[i] = new Role();
                // columns: type, x, y, attack, hp, exp
                type = enemyArray[i][0];
                tx = enemyArray[i][1];
                ty = enemyArray[i][2];
                att = enemyArray[i][3];

                // Rows longer than four columns must carry both hp and exp (six columns).
                // Four-column rows get 0 hp and 0 exp.
                if (enemyArray[i].length > 4) {
                    hp = enemyArray[i][4];
                    exp = enemyArray[i][5];
                } else {
                    hp = 0;
                    exp = 0;
                }

                // Scales the file's attack value with integer division, e.g. 10 becomes (10 + 20)
                // * 3 / 2 = 45.
                att = (short) ((att + 20) * 3 / 2);
                canvas.engine.GameEnemy[i].InitRole(type, tx, ty);
                canvas.engine.GameEnemy[i].x = tx;
                canvas.engine.GameEnemy[i].y = ty;
                canvas.engine.GameEnemy[i].frameX = (short) tx;
                canvas.engine.GameEnemy[i].frameY = (short) ty;
                canvas.engine.GameEnemy[i].attackpow = att;

                canvas.engine.GameEnemy[i].maxhp = canvas.engine.GameEnemy[i].hp = hp;
                canvas.engine.GameEnemy[i].exp = exp;

                canvas.engine.GameEnemy[i].isLeft = 1;
                canvas.engine.GameEnemy[i].nextIsLeft = true;
                // This override checks canvas.engine.gameRank, not the rank argument. It replaces
                // the file's attack, hp and exp with fixed values (exp 8 * 7 + 5 = 61).
                if (canvas.engine.gameRank > 100) {
                    canvas.engine.GameEnemy[i].attackpow = 155;
                    canvas.engine.GameEnemy[i].hp = 12000;
                    canvas.engine.GameEnemy[i].maxhp = 12000;
                    canvas.engine.GameEnemy[i].exp = 8 * 7 + 5;
                }

                // Only types BOAR through BOSS (1..8) count toward EnemyLen. CAN rows get a fixed
                // 3 hp, and other types are not counted.
                if (type > Role.TYPE_DFQ && type < Role.TYPE_CAN) {

                    canvas.engine.EnemyLen++;
                } else if (type == Role.TYPE_CAN) {
                    canvas.engine.GameEnemy[i].hp = 3;
                    canvas.engine.GameEnemy[i].maxhp = 3;
                }
                // Builds the list of distinct types in tempType. The first row seeds it, and a
                // type is appended only after the last stored entry fails to match. The list holds
                // at most 10 distinct types per file.
                if (i != 0) {
                    for (int j = 0; j < typeLen; j++) {
                        if (tempType[j] == (byte) type) {
                            break;
                        }

                        if (j == typeLen - 1) {
                            tempType[typeLen] = (byte) type;
                            typeLen++;
                        }
                    }
                } else {
                    typeLen = 1;
                    tempType[0] = (byte) type;
                }

            }
            //装入角色图片

            for (int i = 0; i < typeLen; i++) {
                this.InitRoleImgData(tempType[i]);
            }
            // rank 21 gets an extra boss
            if (rank == 21) {
                // Slot 12 holds the extra boss only when emy21.dat has exactly 12 rows, because
                // the array was sized as the row count plus one.
                canvas.engine.GameEnemy[12] = new Role();
                type = Role.TYPE_BOSS;
                tx = 360;
                ty = 224;

                att = 0;
                hp = 30000;
                exp = (short) (200 * 5);
                att = 0;
                canvas.engine.GameEnemy[12].InitRole(type, tx, ty);
                canvas.engine.GameEnemy[12].x = tx;
                canvas.engine.GameEnemy[12].y = ty;
                canvas.engine.GameEnemy[12].frameX = (short) tx;
                canvas.engine.GameEnemy[12].frameY = (short) ty;
                canvas.engine.GameEnemy[12].attackpow = att;
                canvas.engine.GameEnemy[12].maxhp = canvas.engine.GameEnemy[12].hp = hp;
                canvas.engine.GameEnemy[12].exp = exp;
                canvas.engine.GameEnemy[12].isLeft = 1;
                canvas.engine.GameEnemy[12].nextIsLeft = true;
                this.InitRoleImgData(Role.TYPE_BOSS);
            }
        }
    }
}
