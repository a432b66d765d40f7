import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;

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
    //下方坐标, 如果站立状态，角色底部为参考点；如果悬空或飞行状态，角色中心点为参考点(具体由状态机制决定)
    //role x
    // 坐标x
    //人物坐标
    //世界地图坐标x
    int x; //coordinates
    //y
    // 坐标y
    //世界地图坐标y
    int y; //coordinates
    // 宽度
    //碰撞框的宽度
    byte w; //width
    //高度
    int h; //height

    //人物要画的x位置
    // 当前帧的坐标
    //绘图坐标（计算了偏移后 的 ）
    // draw position
    //当前实际绘制x
    short frameX; //draw x
    //人物要画的y位置
    //当前实际绘制y
    short frameY; //draw y
    //人物方向
    // 0: right 1: left
    //人物方向是否向左
    /**
     * Code tests this as == 0 (facing right, "r"/"x" tables) or > 0 (facing left), so only 0 and
     * positive values are consistent.
     */
    //是否转为左脸
    //	人物当前面向
    /**
     * isLeft is 1 when facing left and 0 when facing right; nextIsLeft is kept equal to it in
     * RunToPoint.
     */
    int isLeft; //is left
    //人物要转移的方向
    //根据x在下一刻确保人物显示方向
    boolean nextIsLeft; //left side
    //x方向移动值
    //移动状态时的水平、垂直分量
    short Xmove; //X speed
    //y方向移动值
    short Ymove; //y speed
    // 0出现 1站立 2行走 3攻击 4施法 5被攻击 6死亡 7 飞行 8倒地(8后没有子状态AI)
    //角色状态
    // 当前状态
    /** 人物状态 */
    short state; //state
    //角色imgframe
    // 当前帧序号
    //当前帧
    /**
     * -1 draws no body image; effects in state 13 are skipped on such frames.
     */
    byte imgframe; //animation frame
    //角色动作帧
    // 序列帧
    //内部循环使用index
    /**
     * Frame counter within the current state; every table read below relies on it staying inside
     * that state's table length.
     */
    //当前动作的帧序号
    //行动步骤
    short index; //record the current frame of the clip file
    //冲刺每帧x位移
    short startX;
    //冲刺每帧y位移
    short startY;
    //ai
    // ai参数
    byte[] ai = new byte[2];
    //怪物AI阶段
    byte act; //current action
    byte actstep; //action step
    int Aiwait; //waiting time
    //Ai完成动作
    //内部ROLE_STATE_ATTACK等状态控制的变量
    boolean AiactCom; //completes the action
    short actTime; //action time
    // ai停止时间参数
    byte stoptime; //stay time
    byte runtime;

    short attRange; //attack range
    short feelRange; //sensing range
    /**
     * hitarray layout: [0],[1] box corner with [1] = bottom minus [3], [2],[3] size, [4] 0 facing
     * left, 1 facing right, 2 in state 7, [5] a per-attack value.
     */
    //攻击触发参数
    /**
     * Filled by the attack state on its first tick.
     */
    //攻击框
    // hit box x, y, width, height, facing, hit kind
    short hitarray[] = new short[6]; //collision data
    short behitpower; //be hit power
    byte step;
    byte lianhit; //continuous attack counter
    //攻击类型
    byte hittype; //attack type
    /**
     * Reset to 0 together with hittype when the hit box is armed.
     */
    byte hittypechageflag; //hit flag
    //是否能够执行攻击动作
    /**
     * All five entries are set back to 1 whenever a state finishes.
     */
    //可被攻击标记被击中后不可再次击中
    /**
     * Indexed by the main role's hittype; 1 means that hit type may still damage this role.
     */
    byte canhit[] = new byte[5]; //can hit that column

    byte showLife;
    int baoji;
    short exp; //experience
    short level; //level
    short hp; //blood
    short maxhp; //max hp
    short rage; //anger
    short maxrage; //max rage
    //角色攻击力
    //攻击力
    //实际攻击伤害值
    short attackpow;
    static Role me;
    /**
     * Read only by drawRoleDao_D, and only for frame 22.
     */
    /**
     * In the code shown, canvas is read only for frame 22 in drawRoleDao_A, where it is used to
     * check the main role's index.
     */
    /**
     * Source of gameTime, effect and engine; it must be set before any Run method is called.
     */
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

    // 骑乘
    /**
     * Static, so every Role instance reads and lowers the same durability.
     */
    static short DfqMotoNaiJiu;
    public static boolean NaiJiuDown;
    public byte hitAA;
    public static int KOEnemyNum; //killing count
    boolean isChangeState; //state transition
    /**
     * Durability per weapon id, shared by every Role. RoleWeaponID must stay within 0..3 to index
     * this array and RoleDaoProp.
     */
    static short[] DaoNaiJiu = new short[4]; //blade durability
    /**
     * Rows are indexed by Engine.RoleWeaponID. Column 0 is added to attack and column 1 to the
     * crit stat. Column 2 is not read in this class.
     */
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
        InputStream is = this.getClass().getResourceAsStream("/data/roledata/" + name);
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
        InputStream is = this.getClass().getResourceAsStream("/data/roledata/" + name);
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
        InputStream is = this.getClass().getResourceAsStream("/data/roledata/" + filename);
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
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return clip;

    }

    /**
     * Shared by all Role instances and indexed by type, so loading a type once serves every enemy
     * of that type.
     */
    /**
     * 15 slots. RunRoleDrive reads slot 0 when it draws the rider.
     */
    // Role clip data
    static short[][][] RoleClipData = new short[TYPE_MAX][][];
    static short[][][] RoleFrameData = new short[TYPE_MAX][][];
    /**
     * Each table has four slots, but drawRoleDao_D reads only slot 3 of both.
     */
    /**
     * Holds four slots. drawRoleDao_A passes slot 0 of this array and of DfqDaDaoFrame straight to
     * Tools.DrawFrame_A, so both must be filled before any drawing happens.
     */
    /**
     * Created with four empty slots. Java leaves each inner array null until it is assigned, so
     * slot 2 must be loaded before any frame listed in drawRoleDao_C is drawn.
     */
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
        this.maxhp = 385;
        this.hp = this.maxhp;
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

        this.attackpow = 20;
        this.baoji = 5;
        this.x = _x;
        this.y = _y;

        this.act = 0;
    }
    //表示进入战斗的准备动作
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
                canvas.engine.GameEnemy[i].frameX = tx;
                canvas.engine.GameEnemy[i].frameY = ty;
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
                tempC = "emy" + ((rank - 101) % 60 + 1) + ".dat";

            } else {
                tempC = "emy" + rank + ".dat";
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
                canvas.engine.GameEnemy[i].frameX = tx;
                canvas.engine.GameEnemy[i].frameY = ty;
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
                canvas.engine.GameEnemy[12].frameX = tx;
                canvas.engine.GameEnemy[12].frameY = ty;
                canvas.engine.GameEnemy[12].attackpow = att;
                canvas.engine.GameEnemy[12].maxhp = canvas.engine.GameEnemy[12].hp = hp;
                canvas.engine.GameEnemy[12].exp = exp;
                canvas.engine.GameEnemy[12].isLeft = 1;
                canvas.engine.GameEnemy[12].nextIsLeft = true;
                this.InitRoleImgData(Role.TYPE_BOSS);
            }
        }
    }


	/**
	 * One class serves every actor, the player as type 0 and the others as types 1 to 14. RunRole
	 * dispatches on type once per game tick. Most of the drawing state lives in frameX, frameY,
	 * imgframe and index.
	 */

    public void RunRole(Graphics g) {
        // Cleared at the start of every tick, so a value set in hitarray[2] or hitarray[4] lasts
        // one tick only. frameX and frameY start at 0 and stay 0 for any type whose branch does
        // not set them.
        hitarray[2] = 0;
        hitarray[4] = 0;
        frameX = 0;
        frameY = 0;
        switch (type) {
            case TYPE_DFQ:
                if (canvas.engine.RoleIsDrive) {
                    RunRoleDrive(g);
                } else {
                    RunDfq(g);
                }
                break;
            case TYPE_BOAR:
                RunBoar();
                break;
            case TYPE_CATTLE:
                RunCattle(g);
                break;
            case TYPE_DARKWARRIOR:
                RunDarkWarrior(g);
                break;
            case TYPE_RENZHE:
                RunRenZhe();
                break;
            case TYPE_RENZHE_YELLOW:
                RunBladeRenZhe();
                break;
            case TYPE_BOLTDOG:
                RunBoltDog();
                break;
            case TYPE_BIGBOLTDOG:
                RunBigBoltDog();
                break;
            case TYPE_BOSS:
                RunBoss();
                break;
            case TYPE_CAN:

                // Type 9 has no state logic. It only places its frame 4 pixels left of and 4
                // pixels below its anchor.
                frameX = (short) (this.x - 4);
                frameY = (short) (this.y + 4);
                break;

            case TYPE_WEAPON:
                // Types 10, 11 and 12 react only while the main role stands inside a horizontal
                // window. Here it is x-30 to x+42; type 11 uses x-10 to x+106 and type 12 uses
                // x-10 to x+84. Sprite 82 toggles between two clips on even and odd ticks (clip y
                // 0 height 23, clip y 23 height 26). Sprite 83 sits 16 pixels right of it and is
                // lifted 3 pixels on even ticks.
                if (canvas.engine.MainRole.x > x - 30 && canvas.engine.MainRole.x < x + 42) {
                    canvas.engine.payKeyIndex = 2;
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject(Tools.IMG_KEY, this.x, this.y - 50, 0, 0, 42, 23, Tools.BOTTOM, Tools.TRANS_NONE, 1000);
                        Tools.addObject(Tools.IMG_KEY1, this.x + 16, this.y - 14 - 50 + 3, 38, 0, 10, 7, Tools.BOTTOM, Tools.TRANS_NONE, 1000);

                    } else {
                        Tools.addObject(Tools.IMG_KEY, this.x, this.y - 50, 0, 23, 42, 26, Tools.BOTTOM, Tools.TRANS_NONE, 1000);
                        Tools.addObject(Tools.IMG_KEY1, this.x + 16, this.y - 14 - 50, 38, 0, 10, 7, Tools.BOTTOM, Tools.TRANS_NONE, 1000);
                    }
                }
                break;
            case TYPE_MOTO:
                if (canvas.engine.MainRole.x > x - 10 && canvas.engine.MainRole.x < x + 106) {
                    canvas.engine.payKeyIndex = 1;
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject(Tools.IMG_KEY, this.x + 32, this.y - 50, 0, 0, 42, 23, Tools.BOTTOM, Tools.TRANS_NONE, 1000);
                        Tools.addObject(Tools.IMG_KEY1, this.x + 48, this.y - 14 - 50 + 3, 38, 0, 10, 7, Tools.BOTTOM, Tools.TRANS_NONE, 1000);

                    } else {
                        Tools.addObject(Tools.IMG_KEY, this.x + 32, this.y - 50, 0, 23, 42, 26, Tools.BOTTOM, Tools.TRANS_NONE, 1000);
                        Tools.addObject(Tools.IMG_KEY1, this.x + 48, this.y - 14 - 50, 38, 0, 10, 7, Tools.BOTTOM, Tools.TRANS_NONE, 1000);
                    }
                }
                break;
            case TYPE_SAVEROCK:
                if (canvas.engine.MainRole.x > x - 10 && canvas.engine.MainRole.x < x + 84) {
                    canvas.engine.payKeyIndex = 3;
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject(Tools.IMG_KEY, this.x + 21, this.y - 50, 0, 0, 42, 23, Tools.BOTTOM, Tools.TRANS_NONE, 1000);
                        Tools.addObject(Tools.IMG_KEY1, this.x + 37, this.y - 14 - 50 + 3, 38, 0, 10, 7, Tools.BOTTOM, Tools.TRANS_NONE, 1000);
                    } else {
                        Tools.addObject(Tools.IMG_KEY, this.x + 21, this.y - 50, 0, 23, 42, 26, Tools.BOTTOM, Tools.TRANS_NONE, 1000);
                        Tools.addObject(Tools.IMG_KEY1, this.x + 37, this.y - 14 - 50, 38, 0, 10, 7, Tools.BOTTOM, Tools.TRANS_NONE, 1000);
                    }
                }
                break;
            case TYPE_TRAP1:
                // The attack can start only from stand (state 1), when the main role is within 40
                // vertically and 80 horizontally. Entering state 3 resets index to 0, which keeps
                // the 16-entry tables below in range.
                if (Math.abs(canvas.engine.MainRole.y - y) < 40
                        && canvas.engine.MainRole.x - x < 80
                        && canvas.engine.MainRole.x - x > -80
                        && state == 1) {

                    index = 0;
                    state = 3;
                }
                switch (state) {

                    case 1:// Stand
                        imgframe = -1;
                        break;

                    case 2:// Walk

                        imgframe = -1;

                        if (++index >= Aiwait) {

                            index = 0;
                            state = 1;
                        }
                        break;

                    case 3:// Attack
                        {
                            // The three tables must stay the same length, because index walks all
                            // of them together. A -1 entry in action sets imgframe to -1, the same
                            // value stand and walk use.
                            byte[] action = {0, 1, 2, 3, -1, 0, 1, 2, 3, -1, 4, 5, 6, 7, 8, -1};
                            byte[] xoffest = {-8, -12, -14, -16, 0, -8, -12, -14, -16, 0, -8, -12, -16, -14, -2, 0};
                            byte[] yoffest = {-6, -7, -7, -8, 0, -6, -7, -7, -8, 0, -8, -22, -22, -38, -8, 0};

                            imgframe = action[index];
                            frameX = (short) (x + xoffest[index]);
                            frameY = (short) (y + yoffest[index]);

                            // Damage lands only on step 13, so at most once per attack cycle. It
                            // needs a tighter window than the trigger: within 15 vertically and 50
                            // horizontally.
                            if (index == 13 && Math.abs(canvas.engine.MainRole.y - y) < 15
                                    && (canvas.engine.MainRole.x - x) < 50
                                    && (canvas.engine.MainRole.x - x) > -50) {
                                // 攻击到主角扣血
                                if (canvas.engine.RoleIsDrive) {
                                    DfqMotoNaiJiu -= 50;
                                    if (DfqMotoNaiJiu <= 0) {
                                        DfqMotoNaiJiu = 0;
                                        canvas.engine.MainRole.SetRoleState(ROLE_SWIFTFALL);
                                    }
                                } else {
                                    // maxhp*10 is computed before dividing, so the loss is 10%
                                    // rounded down. For example, maxhp 95 loses 9.
                                    canvas.engine.MainRole.hp -= (canvas.engine.MainRole.maxhp * 10) / 100;
                                    // Death starts only when xuepingNum is 0 and DeadEff is still
                                    // 0. Setting DeadEff to 1 keeps later hits from starting it
                                    // again.
                                    if (canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum == 0
                                            && canvas.DeadEff == 0) {
                                        canvas.engine.MainRole.SetRoleState(ROLE_DEAD);
                                        canvas.DeadEff = 1;
                                    }
                                }
                                addEftHurtRedFrame();
                            }

                            // After the 16 steps the actor walks for Aiwait ticks (3 +
                            // Tools.NextInt(10)), then case 2 returns it to stand.
                            if (++index >= action.length) {

                                index = 0;
                                state = 2;
                                Aiwait = 3 + Tools.NextInt(10);
                            }
                        }
                        break;
                }
                break;

            case TYPE_TRAP2:
                if (Math.abs(canvas.engine.MainRole.x - x) < 120
                        && state == 1) {
                    index = 0;
                    state = 3;
                }
                switch (state) {
                    case 1:// Stand
                        // Type 14 looks for its partner: another type-14 enemy in the same column
                        // (equal x, different y). imgframe keeps the partner's GameEnemy index,
                        // and the partner is given this actor's state and index so both animate
                        // together.
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == this.x) {
                                if (canvas.engine.GameEnemy[i].y != this.y && canvas.engine.GameEnemy[i].type == 14) {
                                    imgframe = i;
                                    // h is the gap down to the partner less 7. For example, a
                                    // partner 100 below gives 93.
                                    h = canvas.engine.GameEnemy[i].y - this.y - 7;
                                    canvas.engine.GameEnemy[i].state = 1;
                                    canvas.engine.GameEnemy[i].index = this.index;
                                    break;
                                }
                            }
                        }
                        break;
                    case 2:// Walk
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == x) {
                                if (canvas.engine.GameEnemy[i].y != y && canvas.engine.GameEnemy[i].type == 14) {
                                    imgframe = i;
                                    canvas.engine.GameEnemy[i].state = 2;
                                    canvas.engine.GameEnemy[i].index = this.index;
                                    break;
                                }
                            }
                        }

                        if (++index >= Aiwait) {

                            index = 0;
                            state = 1;
                        }
                        break;
                    case 3:// Attack
                        for (byte i = 0; i < canvas.engine.GameEnemy.length; i++) {
                            if (canvas.engine.GameEnemy[i].x == x) {
                                if (canvas.engine.GameEnemy[i].y != y && canvas.engine.GameEnemy[i].type == 14) {
                                    imgframe = i;
                                    canvas.engine.GameEnemy[i].state = 3;
                                    canvas.engine.GameEnemy[i].index = this.index;
                                    h = canvas.engine.GameEnemy[i].y - this.y - 7;
                                    break;
                                }

                            }
                        }

                        // Relies on imgframe still holding the partner index found above. From
                        // step 6 on, damage is applied on every tick while the main role is
                        // between the two ends vertically and between x-w and x+10 horizontally.
                        if (index > 5 && canvas.engine.MainRole.y > this.y && canvas.engine.MainRole.y < canvas.engine.GameEnemy[imgframe].y
                                && canvas.engine.MainRole.x > this.x - canvas.engine.MainRole.w && canvas.engine.MainRole.x < this.x + 10) {
                            // 攻击到主角扣血
                            if (canvas.engine.RoleIsDrive) {
                                DfqMotoNaiJiu -= 20;
                                if (DfqMotoNaiJiu <= 0) {
                                    DfqMotoNaiJiu = 0;
                                    canvas.engine.MainRole.SetRoleState(ROLE_SWIFTFALL);
                                }
                            } else {
                                // This is 2% per tick across steps 6 to 17, so up to 12 ticks, or
                                // 24% of maxhp in one attack. When riding, the mount loses 20 per
                                // tick instead.
                                canvas.engine.MainRole.hp -= (canvas.engine.MainRole.maxhp * 2) / 100;
                                if (canvas.engine.MainRole.hp <= 0 && canvas.engine.xuepingNum == 0
                                        && canvas.DeadEff == 0) {
                                    canvas.engine.MainRole.SetRoleState(ROLE_DEAD);
                                    canvas.DeadEff = 1;
                                }
                            }
                            addEftHurtRedFrame();
                        }

                        // The type-14 attack lasts 18 ticks whatever the partner does.
                        if (++index >= 18) {

                            index = 0;
                            state = 2;
                            Aiwait = 3 + Tools.NextInt(10);
                        }


                        break;
                }
                break;
        }

        if (type != 0 && type < 9 && state == 8
                && canvas.engine.MainRole.hitarray[4] == 2) {
            // Runs after the switch so it can adjust the frameY set there. On odd ticks it shifts
            // a downed enemy (types 1 to 8, state 8) up 2 pixels while the main role's hitarray[4]
            // is 2.
            frameY -= (GCanvas.gameTime % 2) * 2;
        }
    }


    public void SetRoleState(byte sta) {
        if (sta == 11 || sta == 1) {

            stoptime = ai[0];
            Xmove = 0;
            Ymove = 0;


        }

        state = sta;

        //骑乘不可以更改动作帧
        if (type == 0 && canvas.engine.RoleIsDrive) {

        } else {
            // When not riding, every state change restarts the animation at step 0.
            index = 0;
        }
    }

    public void addEftHurtRedFrame() {
        canvas.effect.addEffectV((short) 19, (short) 0, (short) 0, (short) 0, (short) 0, (short) 1000);
    }

    /**
     * 骑雕狮画角色
     */
    public void RunRoleDrive(Graphics g) {

        frameX = (short) x;
        frameY = (short) y;
        // The state check keeps index from being reset on every tick once the dismount has begun.
        if (DfqMotoNaiJiu <= 0 && state != 14) {
            index = 0;
            state = 14;
        }

        switch (state) {
            case 2:
                roleMove(Xmove, Ymove);
                frameX = (short) x;
                frameY = (short) y;
                break;
            case 14:
                // The dismount is stepped by index, which advances once per tick and wraps at 20.
                // Each step redraws a column of eight 29-pixel rows above the anchor.
                switch (index) {
                    case 0:
                        frameX = (short) (x - 15);
                        frameY = (short) y;

                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 7, y, 0, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y, 0, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 19, y - 29 * i, 32, 0, 5, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y - 29 * i, 32, 0, 5, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        }
                        break;
                    case 1:
                        frameX = (short) (x - 15);
                        frameY = (short) y;
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 2, y, 0, 0, 22, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y, 0, 0, 22, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 14, y - 29 * i, 32, 0, 10, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y - 29 * i, 32, 0, 10, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        }
                        break;
                    case 2:
                        frameX = (short) (x - 15);
                        frameY = (short) y;
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x - 8, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        Tools.addObject(Tools.TYPE_RECT, x + 20, y - 29, 8, 232, true, Tools.BOTTOM, 0xf0f0f0, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 4, y - 29 * i, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 27, y - 29 * i, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        }
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        frameX = (short) (x - 15);
                        // The rider rises one 29-pixel row per step: index 3 draws at y and index
                        // 10 draws at y-203.
                        frameY = (short) (y - 29 * (index - 3));
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x - 8, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        Tools.addObject(Tools.TYPE_RECT, x + 20, y - 29, 8, 232, true, Tools.BOTTOM, 0xf0f0f0, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 4, y - 29 * i, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 27, y - 29 * i, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        }
                        break;
                    case 11:
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x - 8, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        Tools.addObject(Tools.TYPE_RECT, x + 20, y - 29, 8, 232, true, Tools.BOTTOM, 0xf0f0f0, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 4, y - 29 * i, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 27, y - 29 * i, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        }
                        break;
                    case 12:
                        frameX = (short) x;
                        frameY = (short) y;
                        drawRoleShadowW(imgframe, x, y, isLeft, y - 1);
                        Tools.DrawFrame_C(g, Tools.IMG_DFQ, RoleFrameData[0], RoleClipData[0], frameX, frameY, 0, isLeft, y);
                        switch (Engine.RoleWeaponID) {
                            case 0:
                                drawRoleDao_A(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                            case 1:
                                drawRoleDao_B(g, frameX, frameY, 0, isLeft, (short) y);
                                break;
                            case 2:
                                drawRoleDao_C(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                            case 3:
                                drawRoleDao_D(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                        }

                        Tools.addObject(Tools.IMG_DRIVE_EFF, x - 8, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        Tools.addObject(Tools.TYPE_RECT, x + 20, y - 29, 8, 232, true, Tools.BOTTOM, 0xf0f0f0, y + 1);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 4, y - 29 * i, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 1);
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 27, y - 29 * i, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 1);
                        }
                        break;
                    case 13:
                        frameX = (short) x;
                        frameY = (short) y;
                        drawRoleShadowW(imgframe, x, y, isLeft, y - 1);
                        Tools.DrawFrame_C(g, Tools.IMG_DFQ, RoleFrameData[0], RoleClipData[0], frameX, frameY, 0, isLeft, y);
                        switch (Engine.RoleWeaponID) {
                            case 0:
                                drawRoleDao_A(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                            case 1:
                                drawRoleDao_B(g, frameX, frameY, 0, isLeft, (short) y);
                                break;
                            case 2:
                                drawRoleDao_C(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                            case 3:
                                drawRoleDao_D(g, frameX, frameY, (short) 0, isLeft, (short) y);
                                break;
                        }

                        // RoleIsDrive must be cleared before SetRoleState. Otherwise SetRoleState
                        // would skip resetting index for type 0.
                        canvas.engine.RoleIsDrive = false;
                        SetRoleState(ROLE_STOP);
                        canvas.effect.addEftShakeScreen(3, 4);
                        canvas.engine.MainRole.w = 48;
                        break;
                }
                break;
        }

        // Every riding state shares this 0 to 19 counter. After a reset to 0 in the branch above,
        // it reads 1 on the next tick.
        if (++index >= 20) {
            index = 0;
        }

        if (canvas.engine.gameRank == 0 && canvas.engine.eventIndex >= 51
                && canvas.engine.isEvent) {
            return;
        }
        if (state == 14) {
            return;
        }
        if ((canvas.engine.gameRank == 0 && canvas.engine.eventIndex >= 66)) {
            return;
        }
        // 视角为关卡视角时
        if (GCanvas.gameStatus != GCanvas.ST_PLAY || canvas.engine.EventCtrl) {
            return;
        }

        // index never exceeds 19, so the effect appears at steps 0 and 6 of each 20-tick cycle. It
        // sits 10 pixels left when isLeft is 1, and 76 pixels right otherwise. The last argument
        // is 3000 instead of 1000 when Message.pay5 is set.
        if (index % 20 == 0 || index % 20 == 6) {
            canvas.effect.addEffectV((short) 6, (short) (x + (isLeft == 1 ? -10 : 76)), (short) (y - 32), (short) 0
                    , (short) (isLeft == 1 ? 1 : 0), (short) (Message.pay5 ? 3000 : 1000));
        }
    }


	/*
	 * Draws the dao weapon pieces for the given frame, choosing the drawing layer of each piece
	 * and switching offsets and transforms when the role faces left.
	 */
	public void drawRoleDao_D( Graphics g, int x, int y, short imgFrame, boolean isLeft, short drawLev){
		// Each row: frame index (-1 = not drawn), x offset, y offset, transform
		byte[][] daoData = {{-1,0,0,0},{-1,0,0,0},{-1,0,0,0},{-1,0,0,0}};

		// daoData is built fresh on each call, so any row a case leaves untouched keeps frame -1
		// and that piece is skipped. Frames with no case here, such as 3, 4 or 11, draw no pieces
		// at all.
		switch( imgFrame){
		case 0:
			// All table values are stored in bytes, so new offsets and frame indexes must stay
			// within -128 to 127.
			daoData[0][0] = 10; daoData[0][1] = 1; daoData[0][2] = -20; daoData[0][3] = 1;
			daoData[1][0] = 11; daoData[1][1] = -5; daoData[1][2] = -27; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 40; daoData[2][2] = -24; daoData[2][3] = 1;
			daoData[3][0] = 7; daoData[3][1] = -33; daoData[3][2] = -18; daoData[3][3] = 1;
			
			// Facing left only replaces each x offset and toggles the transform between 0 and 1.
			// The frame index and y offset stay as set above. Every case below follows the same
			// pattern.
			if( isLeft){
				daoData[0][1] = 41; daoData[0][3] = 0;
				daoData[1][1] = 10; daoData[1][3] = 1;
				daoData[2][1] = 1; daoData[2][3] = 0;
				daoData[3][1] = 14; daoData[3][3] = 0;
			}
			break;
		case 1:
			daoData[0][0] = 10; daoData[0][1] = 1; daoData[0][2] = -18; daoData[0][3] = 1;
			daoData[1][0] = 11; daoData[1][1] = -6; daoData[1][2] = -25; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 40; daoData[2][2] = -23; daoData[2][3] = 1;
			daoData[3][0] = 7; daoData[3][1] = -31; daoData[3][2] = -16; daoData[3][3] = 1;
			
			if( isLeft){
				daoData[0][1] = 42; daoData[0][3] = 0;
				daoData[1][1] = 12; daoData[1][3] = 1;
				daoData[2][1] = 2; daoData[2][3] = 0;
				daoData[3][1] = 12; daoData[3][3] = 0;
			}
			break;
		case 2:
			daoData[1][0] = 5; daoData[1][1] = -34; daoData[1][2] = -6; daoData[1][3] = 1;
			daoData[2][0] = 4; daoData[2][1] = 14; daoData[2][2] = -39; daoData[2][3] = 1;
			daoData[3][0] = 5; daoData[3][1] = -57; daoData[3][2] = -13; daoData[3][3] = 1;
			
			if( isLeft){
				daoData[1][1] = 20; daoData[1][3] = 0;
				daoData[2][1] = 32; daoData[2][3] = 0;
				daoData[3][1] = 43; daoData[3][3] = 0;
			}
			break;
		case 5: 
			daoData[0][0] = 10; daoData[0][1] = 7; daoData[0][2] = -52; daoData[0][3] = 0;
			daoData[1][0] = 11; daoData[1][1] = -2; daoData[1][2] = -62; daoData[1][3] = 0;
			daoData[2][0] = 10; daoData[2][1] = -1; daoData[2][2] = -52; daoData[2][3] = 0;
			daoData[3][0] = 11; daoData[3][1] = -10; daoData[3][2] = -62; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[0][1] = 38; daoData[0][3] = 1;
				daoData[1][1] = 8; daoData[1][3] = 1;
				daoData[2][1] = 46; daoData[2][3] = 1;
				daoData[3][1] = 16; daoData[3][3] = 1;
			}
			break;
		case 6:
			daoData[2][0] = 0; daoData[2][1] = 23; daoData[2][2] = -32; daoData[2][3] = 0;
			
			if( isLeft){
				daoData[2][1] = -10; daoData[2][3] = 1;
			}
			break;
		case 7: 
			daoData[0][0] = 8; daoData[0][1] = 42; daoData[0][2] = -31; daoData[0][3] = 0;
			daoData[1][0] = 9; daoData[1][1] = 29; daoData[1][2] = 41; daoData[1][3] = 0;
			daoData[2][0] = 8; daoData[2][1] = 36; daoData[2][2] = -31; daoData[2][3] = 0;
			daoData[3][0] = 9; daoData[3][1] = 23; daoData[3][2] = 42; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[0][1] = -1; daoData[0][3] = 1;
				daoData[1][1] = -12; daoData[1][3] = 1;
				daoData[2][1] = 5; daoData[2][3] = 1;
				daoData[3][1] = -6; daoData[3][3] = 1;
			}
			break;
		case 8: 
			daoData[1][0] = 11; daoData[1][1] = 12; daoData[1][2] = -46; daoData[1][3] = 1;
			daoData[2][0] = 12; daoData[2][1] = 20; daoData[2][2] = -33; daoData[2][3] = 1;
			daoData[3][0] = 13; daoData[3][1] = -32; daoData[3][2] = -39; daoData[3][3] = 1;
			
			if( isLeft){
				daoData[1][1] = 28; daoData[1][3] = 0;
				daoData[2][1] = 54; daoData[2][3] = 0;
				daoData[3][1] = 58; daoData[3][3] = 0;
			}
			break;
		case 9:
			daoData[0][0] = 10; daoData[0][1] = 1; daoData[0][2] = -34; daoData[0][3] = 0;
			daoData[1][0] = 11; daoData[1][1] = 4; daoData[1][2] = -39; daoData[1][3] = 0;
			daoData[2][0] = 10; daoData[2][1] = 38; daoData[2][2] = -34; daoData[2][3] = 1;
			daoData[3][0] = 11; daoData[3][1] = 10; daoData[3][2] = -44; daoData[3][3] = 1;
			if( isLeft){
				daoData[0][1] = 40; daoData[0][3] = 1;
				daoData[1][1] = 1; daoData[1][3] = 1;
				daoData[2][1] = 5; daoData[2][3] = 0;
				daoData[3][1] = -5; daoData[3][3] = 0;
			}
			break;
		case 10: 
			daoData[0][0] = 10; daoData[0][1] = 1; daoData[0][2] = -35; daoData[0][3] = 0;
			daoData[1][0] = 11; daoData[1][1] = 3; daoData[1][2] = -42; daoData[1][3] = 0;
			daoData[2][0] = 10; daoData[2][1] = 36; daoData[2][2] = -35; daoData[2][3] = 1;
			daoData[3][0] = 11; daoData[3][1] = 10; daoData[3][2] = -46; daoData[3][3] = 1;
			
			if( isLeft){
				daoData[0][1] = 69; daoData[0][3] = 1;
				daoData[1][1] = 29; daoData[1][3] = 1;
				daoData[2][1] = 32; daoData[2][3] = 0;
				daoData[3][1] = 23; daoData[3][3] = 0;
			}
			break;
		case 13: 
			daoData[0][0] = 12; daoData[0][1] = 39; daoData[0][2] = -24; daoData[0][3] = 1;
			daoData[1][0] = 13; daoData[1][1] = -11; daoData[1][2] = -28; daoData[1][3] = 1;
			daoData[2][0] = 12; daoData[2][1] = 8; daoData[2][2] = -23; daoData[2][3] = 0;
			daoData[3][0] = 13; daoData[3][1] = 11; daoData[3][2] = -28; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[0][1] = 1; daoData[0][3] = 0;
				daoData[1][1] = 4; daoData[1][3] = 0;
				daoData[2][1] = 33; daoData[2][3] = 1;
				daoData[3][1] = -19; daoData[3][3] = 1;
			}
			break;
		case 16: 
			daoData[0][0] = 12; daoData[0][1] = 31; daoData[0][2] = -27; daoData[0][3] = 0;
			daoData[1][0] = 13; daoData[1][1] = 33; daoData[1][2] = -32; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 5; daoData[2][2] = -24; daoData[2][3] = 0;
			daoData[3][0] = 7; daoData[3][1] = 14; daoData[3][2] = -20; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[0][1] = 3; daoData[0][3] = 1;
				daoData[1][1] = -46; daoData[1][3] = 1;
				daoData[2][1] = 32; daoData[2][3] = 1;
				daoData[3][1] = -39; daoData[3][3] = 1;
			}
			break;
		case 17: 
			daoData[1][0] = 13; daoData[1][1] = 20; daoData[1][2] = -26; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 2; daoData[2][2] = -25; daoData[2][3] = 0;
			daoData[3][0] = 7; daoData[3][1] = 10; daoData[3][2] = -20; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[1][1] = -41; daoData[1][3] = 1;
				daoData[2][1] = 23; daoData[2][3] = 1;
				daoData[3][1] = -48; daoData[3][3] = 1;
			}
			break;
		case 18: 
			daoData[1][0] = 13; daoData[1][1] = 18; daoData[1][2] = -24; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 12; daoData[2][2] = -24; daoData[2][3] = 0;
			daoData[3][0] = 7; daoData[3][1] = 21; daoData[3][2] = -19; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[1][1] = -39; daoData[1][3] = 1;
				daoData[2][1] = 18; daoData[2][3] = 1;
				daoData[3][1] = -54; daoData[3][3] = 1;
			}
			break;
		case 19: 
			daoData[1][0] = 13; daoData[1][1] = 16; daoData[1][2] = -26; daoData[1][3] = 0;
			daoData[2][0] = 6; daoData[2][1] = 2; daoData[2][2] = -24; daoData[2][3] = 0;
			daoData[3][0] = 7; daoData[3][1] = 11; daoData[3][2] = -17; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[1][1] = -39; daoData[1][3] = 1;
				daoData[2][1] = 23; daoData[2][3] = 1;
				daoData[3][1] = -48; daoData[3][3] = 1;
			}
			break;
		case 20: 
			daoData[0][0] = 12; daoData[0][1] = -1; daoData[0][2] = -23; daoData[0][3] = 0;
			daoData[1][0] = 13; daoData[1][1] = 4; daoData[1][2] = -28; daoData[1][3] = 0;
			daoData[2][0] = 4; daoData[2][1] = 40; daoData[2][2] = -41; daoData[2][3] = 1;
			daoData[3][0] = 5; daoData[3][1] = -33; daoData[3][2] = -14; daoData[3][3] = 1;
			
			if( isLeft){
				daoData[0][1] = 42; daoData[0][3] = 1;
				daoData[1][1] = -10; daoData[1][3] = 1;
				daoData[2][1] = 2; daoData[2][3] = 0;
				daoData[3][1] = 12; daoData[3][3] = 0;
			}
			break;
		case 21: 
			daoData[1][0] = 3; daoData[1][1] = 9; daoData[1][2] = -10; daoData[1][3] = 0;
			daoData[2][0] = 4; daoData[2][1] = -1; daoData[2][2] = -33; daoData[2][3] = 0;
			daoData[3][0] = 5; daoData[3][1] = 9; daoData[3][2] = -4; daoData[3][3] = 0;
			
			if( isLeft){
				daoData[1][1] = -18; daoData[1][3] = 1;
				daoData[2][1] = 43; daoData[2][3] = 1;
				daoData[3][1] = -26; daoData[3][3] = 1;
			}
			break;
		case 22:
			daoData[0][0] = 4; daoData[0][1] = -1; daoData[0][2] = -33; daoData[0][3] = 0;
			daoData[1][0] = 14; daoData[1][1] = 41; daoData[1][2] = -64; daoData[1][3] = 0;
			daoData[2][0] = 5; daoData[2][1] = 9; daoData[2][2] = -4; daoData[2][3] = 0;
			daoData[3][0] = 2; daoData[3][1] = 54; daoData[3][2] = -48; daoData[3][3] = 0;
			if( isLeft){
				daoData[0][1] = 46; daoData[0][3] = 1;
				daoData[1][1] = -15; daoData[1][3] = 1;
				daoData[2][1] = -23; daoData[2][3] = 1;
				daoData[3][1] = -41; daoData[3][3] = 1;
			}
			// This runs after the facing-left block, so piece 3 is hidden for this main-role index
			// whichever way the role faces. It is the only place the method reads canvas, so
			// canvas must be set before frame 22 is drawn.
			if( canvas.engine.MainRole.index == 4){
				daoData[3][0] = -1;
			}
			break;
		case 23: 
			daoData[0][0] = 16; daoData[0][1] = 37; daoData[0][2] = -40; daoData[0][3] = 0;
			daoData[1][0] = 18; daoData[1][1] = -47; daoData[1][2] = -42; daoData[1][3] = 0;
			daoData[2][0] = 17; daoData[2][1] = 23; daoData[2][2] = -67; daoData[2][3] = 0;
			if( isLeft){
				daoData[0][1] = -9; daoData[0][3] = 1;
				daoData[1][1] = 22; daoData[1][3] = 1;
				daoData[2][1] = 16; daoData[2][3] = 1;
			}
			break;
		case 24:
			daoData[0][0] = 15; daoData[0][1] = -2; daoData[0][2] = -24; daoData[0][3] = 0;
			daoData[1][0] = 5; daoData[1][1] = 62; daoData[1][2] = 8; daoData[1][3] = 0;
			daoData[2][0] = 1; daoData[2][1] = 76; daoData[2][2] = 4; daoData[2][3] = 0;
			if( isLeft){
				daoData[0][1] = 43; daoData[0][3] = 1;
				daoData[1][1] = -61; daoData[1][3] = 1;
				daoData[2][1] = -61; daoData[2][3] = 1;
			}
			break;
		case 25:
			daoData[0][0] = 15; daoData[0][1] = -2; daoData[0][2] = -24; daoData[0][3] = 0;
			daoData[1][0] = 5; daoData[1][1] = 62; daoData[1][2] = 8; daoData[1][3] = 0;
			
			if( isLeft){
				daoData[0][1] = 43; daoData[0][3] = 1;
				daoData[1][1] = -61; daoData[1][3] = 1;
			}
			break;

		default:
			break;
		}
		// The bound of 4 matches the four rows of daoData. Adding a row to the table means raising
		// it too.
		for( int i = 0; i < 4; i++){

			if( daoData[i][0] >= 0) {
				
				// The first two pieces go behind the role and the last two in front, except for these frames
				short lev;
				if( imgFrame == 13 || imgFrame == 21 ||
						imgFrame == 22 || imgFrame == 24 || imgFrame == 25){
					lev = drawLev;
				}else{
					// With drawLev 5, pieces 0 and 1 draw at layer 4 and pieces 2 and 3 at layer
					// 6.
					lev = i < 2? (short)(drawLev - 1) :(short)(drawLev + 1);
				}
				// Every piece comes from slot 3 of the clip and frame tables, whatever the frame.
				// The byte offsets widen to int before adding. For example, frame 0 facing right
				// puts piece 0 at (x + 1, y - 20) with transform 1.
				Tools.DrawFrame_A(g,Tools.IMG_DFQ_D,this.DfqDaDaoFrame[3],this.DfqDaDaoClip[3], 
						x + daoData[i][1],y + daoData[i][2],daoData[i][0],daoData[i][3],lev);
			}
		}
	}


	/**
	 * Draws the parts laid over a role's pose. The offset and layer of each part are hard-coded per
	 * image frame in drawRoleDao_A.
	 */

    /*arg
     * g:绘图工具
     */
    public void drawRoleDao_A(Graphics g, int x, int y, short imgFrame, int isLeft, short drawLev)
    {
        // Draws up to four parts around the anchor (x, y) for the pose imgFrame. The layout table
        // is rebuilt on every call, so nothing carries over from one call to the next.
        int index = 0;
        // Each row describes one part as {frame index, x offset, y offset, value passed with the
        // frame to Tools.DrawFrame_A}. A frame index of -1 marks the row as unused, so any row a
        // case leaves alone is not drawn. The entries are bytes, so every constant written into
        // this table must stay within -128 to 127.
        byte[][] daoData = {{-1, 0, 0, 0}, {-1, 0, 0, 0}, {-1, 0, 0, 0}, {-1, 0, 0, 0}};
        // Frames without a case, such as 3, 4, 11, 12 and 14, keep all four rows at -1, so nothing
        // is drawn for them.
        switch (imgFrame)
        {
            case 0:
                daoData[0][0] = 9;
                daoData[0][1] = -1;
                daoData[0][2] = -17;
                daoData[0][3] = 1;
                daoData[1][0] = 8;
                daoData[1][1] = -3;
                daoData[1][2] = -22;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 41;
                daoData[2][2] = -23;
                daoData[2][3] = 1;
                daoData[3][0] = 15;
                daoData[3][1] = -8;
                daoData[3][2] = -20;
                daoData[3][3] = 1;
                // For the left-facing pose only columns 1 and 3 are replaced. The frame index and
                // y offset are shared with the right-facing values set just above. Any value of
                // isLeft other than 1 keeps the right-facing layout.
                if (isLeft == 1)
                {
                    daoData[0][1] = 39;
                    daoData[0][3] = 0;
                    daoData[1][1] = 24;
                    daoData[1][3] = 1;
                    daoData[2][1] = -1;
                    daoData[2][3] = 0;
                    daoData[3][1] = 11;
                    daoData[3][3] = 0;
                }
                break;
            case 1:
                daoData[0][0] = 9;
                daoData[0][1] = -1;
                daoData[0][2] = -15;
                daoData[0][3] = 1;
                daoData[1][0] = 8;
                daoData[1][1] = -2;
                daoData[1][2] = -18;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 43;
                daoData[2][2] = -21;
                daoData[2][3] = 1;
                daoData[3][0] = 15;
                daoData[3][1] = -6;
                daoData[3][2] = -18;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[0][1] = 40;
                    daoData[0][3] = 0;
                    daoData[1][1] = 24;
                    daoData[1][3] = 1;
                    daoData[2][1] = -2;
                    daoData[2][3] = 0;
                    daoData[3][1] = 10;
                    daoData[3][3] = 0;
                }
                break;
            case 2:
                // Row 0 stays at -1 here, as it does in cases 8, 17, 18, 19 and 21, so only rows 1
                // to 3 are drawn.
                daoData[1][0] = 13;
                daoData[1][1] = -20;
                daoData[1][2] = -16;
                daoData[1][3] = 1;
                daoData[2][0] = 14;
                daoData[2][1] = 14;
                daoData[2][2] = -39;
                daoData[2][3] = 1;
                daoData[3][0] = 13;
                daoData[3][1] = -43;
                daoData[3][2] = -23;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[1][1] = 20;
                    daoData[1][3] = 0;
                    daoData[2][1] = 31;
                    daoData[2][3] = 0;
                    daoData[3][1] = 43;
                    daoData[3][3] = 0;
                }

                break;
            case 5:
                daoData[0][0] = 7;
                daoData[0][1] = 3;
                daoData[0][2] = -52;
                daoData[0][3] = 0;
                daoData[1][0] = 6;
                daoData[1][1] = 10;
                daoData[1][2] = -57;
                daoData[1][3] = 0;
                daoData[2][0] = 7;
                daoData[2][1] = -5;
                daoData[2][2] = -52;
                daoData[2][3] = 0;
                daoData[3][0] = 6;
                daoData[3][1] = 2;
                daoData[3][2] = -57;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = 38;
                    daoData[0][3] = 1;
                    daoData[1][1] = 8;
                    daoData[1][3] = 1;
                    daoData[2][1] = 46;
                    daoData[2][3] = 1;
                    daoData[3][1] = 16;
                    daoData[3][3] = 1;
                }
                break;
            case 6:
                // Only row 2 is set, so this frame draws a single part. Frame index 0 is still
                // drawn, because the loop skips only negative indexes.
                daoData[2][0] = 0;
                daoData[2][1] = 23;
                daoData[2][2] = -32;
                daoData[2][3] = 0;
                if (isLeft == 1)
                {
                    daoData[2][1] = -10;
                    daoData[2][3] = 1;
                }
                break;
            case 7:
                daoData[0][0] = 4;
                daoData[0][1] = 42;
                daoData[0][2] = -31;
                daoData[0][3] = 0;
                daoData[1][0] = 5;
                daoData[1][1] = 37;
                daoData[1][2] = 17;
                daoData[1][3] = 0;
                daoData[2][0] = 4;
                daoData[2][1] = 36;
                daoData[2][2] = -31;
                daoData[2][3] = 0;
                daoData[3][0] = 5;
                daoData[3][1] = 31;
                daoData[3][2] = 18;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = -2;
                    daoData[0][3] = 1;
                    daoData[1][1] = -9;
                    daoData[1][3] = 1;
                    daoData[2][1] = 4;
                    daoData[2][3] = 1;
                    daoData[3][1] = -3;
                    daoData[3][3] = 1;
                }
                break;
            case 8:
                daoData[1][0] = 8;
                daoData[1][1] = 20;
                daoData[1][2] = -44;
                daoData[1][3] = 1;
                daoData[2][0] = 7;
                daoData[2][1] = 19;
                daoData[2][2] = -30;
                daoData[2][3] = 1;
                daoData[3][0] = 6;
                daoData[3][1] = -9;
                daoData[3][2] = -36;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[1][1] = 36;
                    daoData[1][3] = 0;
                    daoData[2][1] = 55;
                    daoData[2][3] = 0;
                    daoData[3][1] = 60;
                    daoData[3][3] = 0;
                }
                break;
            case 9:
                daoData[0][0] = 9;
                daoData[0][1] = 1;
                daoData[0][2] = -30;
                daoData[0][3] = 0;
                daoData[1][0] = 8;
                daoData[1][1] = 0;
                daoData[1][2] = -33;
                daoData[1][3] = 0;
                daoData[2][0] = 9;
                daoData[2][1] = 38;
                daoData[2][2] = -33;
                daoData[2][3] = 1;
                daoData[3][0] = 8;
                daoData[3][1] = 22;
                daoData[3][2] = -43;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[0][1] = 36;
                    daoData[0][3] = 1;
                    daoData[1][1] = 20;
                    daoData[1][3] = 1;
                    daoData[2][1] = -1;
                    daoData[2][3] = 0;
                    daoData[3][1] = -2;
                    daoData[3][3] = 0;
                }
                break;
            case 10:
                daoData[0][0] = 9;
                daoData[0][1] = 1;
                daoData[0][2] = -31;
                daoData[0][3] = 0;
                daoData[1][0] = 8;
                daoData[1][1] = 0;
                daoData[1][2] = -34;
                daoData[1][3] = 0;
                daoData[2][0] = 9;
                daoData[2][1] = 38;
                daoData[2][2] = -35;
                daoData[2][3] = 1;
                daoData[3][0] = 8;
                daoData[3][1] = 22;
                daoData[3][2] = -45;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[0][1] = 65;
                    daoData[0][3] = 1;
                    daoData[1][1] = 49;
                    daoData[1][3] = 1;
                    daoData[2][1] = 28;
                    daoData[2][3] = 0;
                    daoData[3][1] = 27;
                    daoData[3][3] = 0;
                }
                break;
            case 13:
                daoData[0][0] = 7;
                daoData[0][1] = 39;
                daoData[0][2] = -22;
                daoData[0][3] = 1;
                daoData[1][0] = 6;
                daoData[1][1] = 7;
                daoData[1][2] = -27;
                daoData[1][3] = 1;
                daoData[2][0] = 7;
                daoData[2][1] = 7;
                daoData[2][2] = -21;
                daoData[2][3] = 0;
                daoData[3][0] = 6;
                daoData[3][1] = 14;
                daoData[3][2] = -26;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = 1;
                    daoData[0][3] = 1;
                    daoData[1][1] = 10;
                    daoData[1][3] = 1;
                    daoData[2][1] = 33;
                    daoData[2][3] = 0;
                    daoData[3][1] = 3;
                    daoData[3][3] = 0;
                }
                break;
            case 16:
                daoData[0][0] = 7;
                daoData[0][1] = 28;
                daoData[0][2] = -24;
                daoData[0][3] = 0;
                daoData[1][0] = 6;
                daoData[1][1] = 35;
                daoData[1][2] = -23;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 2;
                daoData[2][2] = -23;
                daoData[2][3] = 0;
                daoData[3][0] = 15;
                daoData[3][1] = 14;
                daoData[3][2] = -20;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = 5;
                    daoData[0][3] = 1;
                    daoData[1][1] = -25;
                    daoData[1][3] = 1;
                    daoData[2][1] = 32;
                    daoData[2][3] = 1;
                    daoData[3][1] = -17;
                    daoData[3][3] = 1;
                }
                break;
            case 17:
                daoData[1][0] = 6;
                daoData[1][1] = 22;
                daoData[1][2] = -27;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 0;
                daoData[2][2] = -23;
                daoData[2][3] = 0;
                daoData[3][0] = 15;
                daoData[3][1] = 12;
                daoData[3][2] = -20;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[1][1] = -23;
                    daoData[1][3] = 1;
                    daoData[2][1] = 23;
                    daoData[2][3] = 1;
                    daoData[3][1] = -26;
                    daoData[3][3] = 1;
                }
                break;
            case 18:
                daoData[1][0] = 6;
                daoData[1][1] = 17;
                daoData[1][2] = -21;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 12;
                daoData[2][2] = -23;
                daoData[2][3] = 0;
                daoData[3][0] = 15;
                daoData[3][1] = 23;
                daoData[3][2] = -20;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[1][1] = -13;
                    daoData[1][3] = 1;
                    daoData[2][1] = 16;
                    daoData[2][3] = 1;
                    daoData[3][1] = -32;
                    daoData[3][3] = 1;
                }
                break;
            case 19:
                daoData[1][0] = 6;
                daoData[1][1] = 22;
                daoData[1][2] = -26;
                daoData[1][3] = 0;
                daoData[2][0] = 16;
                daoData[2][1] = 0;
                daoData[2][2] = -22;
                daoData[2][3] = 0;
                daoData[3][0] = 15;
                daoData[3][1] = 13;
                daoData[3][2] = -19;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[1][1] = -23;
                    daoData[1][3] = 1;
                    daoData[2][1] = 23;
                    daoData[2][3] = 1;
                    daoData[3][1] = -26;
                    daoData[3][3] = 1;
                }
                break;

            case 20:
                daoData[0][0] = 7;
                daoData[0][1] = -1;
                daoData[0][2] = -21;
                daoData[0][3] = 0;
                daoData[1][0] = 6;
                daoData[1][1] = 6;
                daoData[1][2] = -26;
                daoData[1][3] = 0;
                daoData[2][0] = 14;
                daoData[2][1] = 40;
                daoData[2][2] = -41;
                daoData[2][3] = 1;
                daoData[3][0] = 13;
                daoData[3][1] = -16;
                daoData[3][2] = -24;
                daoData[3][3] = 1;
                if (isLeft == 1)
                {
                    daoData[0][1] = 40;
                    daoData[0][3] = 1;
                    daoData[1][1] = 10;
                    daoData[1][3] = 1;
                    daoData[2][1] = 0;
                    daoData[2][3] = 0;
                    daoData[3][1] = 11;
                    daoData[3][3] = 0;
                }
                break;
            case 21:
                daoData[1][0] = 3;
                daoData[1][1] = 9;
                daoData[1][2] = -10;
                daoData[1][3] = 0;
                daoData[2][0] = 14;
                daoData[2][1] = -3;
                daoData[2][2] = -31;
                daoData[2][3] = 0;
                daoData[3][0] = 13;
                daoData[3][1] = 7;
                daoData[3][2] = -14;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[1][1] = -18;
                    daoData[1][3] = 1;
                    daoData[2][1] = 45;
                    daoData[2][3] = 1;
                    daoData[3][1] = -10;
                    daoData[3][3] = 1;
                }
                break;
            case 22:
                daoData[0][0] = 14;
                daoData[0][1] = -3;
                daoData[0][2] = -31;
                daoData[0][3] = 0;
                daoData[1][0] = 10;
                daoData[1][1] = 43;
                daoData[1][2] = -62;
                daoData[1][3] = 0;
                daoData[2][0] = 13;
                daoData[2][1] = 7;
                daoData[2][2] = -14;
                daoData[2][3] = 0;
                daoData[3][0] = 2;
                daoData[3][1] = 54;
                daoData[3][2] = -50;
                daoData[3][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = 48;
                    daoData[0][3] = 1;
                    daoData[1][1] = -13;
                    daoData[1][3] = 1;
                    daoData[2][1] = -7;
                    daoData[2][3] = 1;
                    daoData[3][1] = -35;
                    daoData[3][3] = 1;

                }
                // This test runs after the facing branch, so whenever MainRole.index is 4 the
                // fourth part of frame 22 is hidden for both facings. It reads canvas, so canvas
                // must be assigned before frame 22 is drawn.
                if (canvas.engine.MainRole.index == 4)
                {
                    daoData[3][0] = -1;
                }
                break;
            // Row 3 stays at -1, so this frame and frame 24 draw three parts each.
            case 23:
                daoData[0][0] = 11;
                daoData[0][1] = 37;
                daoData[0][2] = -38;
                daoData[0][3] = 0;
                daoData[1][0] = 17;
                daoData[1][1] = -27;
                daoData[1][2] = -46;
                daoData[1][3] = 0;
                daoData[2][0] = 18;
                daoData[2][1] = 23;
                daoData[2][2] = -65;
                daoData[2][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = -7;
                    daoData[0][3] = 1;
                    daoData[1][1] = 26;
                    daoData[1][3] = 1;
                    daoData[2][1] = 13;
                    daoData[2][3] = 1;
                }
                break;
            case 24:
                daoData[0][0] = 12;
                daoData[0][1] = 2;
                daoData[0][2] = -24;
                daoData[0][3] = 0;
                daoData[1][0] = 13;
                daoData[1][1] = 61;
                daoData[1][2] = -2;
                daoData[1][3] = 0;
                daoData[2][0] = 1;
                daoData[2][1] = 68;
                daoData[2][2] = -6;
                daoData[2][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = 43;
                    daoData[0][3] = 1;
                    daoData[1][1] = -47;
                    daoData[1][3] = 1;
                    daoData[2][1] = -47;
                    daoData[2][3] = 1;
                }
                break;
            case 25:
                // Rows 0 and 1 match frame 24 for both facings. Only row 2 is dropped, which
                // leaves two parts.
                daoData[0][0] = 12;
                daoData[0][1] = 2;
                daoData[0][2] = -24;
                daoData[0][3] = 0;
                daoData[1][0] = 13;
                daoData[1][1] = 61;
                daoData[1][2] = -2;
                daoData[1][3] = 0;
                if (isLeft == 1)
                {
                    daoData[0][1] = 43;
                    daoData[0][3] = 1;
                    daoData[1][1] = -47;
                    daoData[1][3] = 1;
                }
                break;
            default:
                break;
        }
        for (index = 0; index < 4; index++)
        {
            // A negative frame index is the only marker that skips a row. Every other column is
            // ignored for a skipped row.
            if (daoData[index][0] >= 0)
            {
                short lev;
                // Frames 13, 21, 24 and 25 draw every part at drawLev itself. All other frames
                // split their parts around it.
                if (imgFrame == 13 || imgFrame == 21 || imgFrame == 24 || imgFrame == 25)
                {
                    lev = drawLev;
                } else
                {
                    // Rows 0 and 1 go one level below drawLev and rows 2 and 3 one level above it.
                    // With drawLev 5, rows 0 and 1 draw at 4 and rows 2 and 3 draw at 6. Moving a
                    // part to another row changes its layer as well as its slot.
                    lev = (index < 2) ? (short) (drawLev - 1) : (short) (drawLev + 1);
                }
                // The byte offsets are sign-extended to int before they are added to x and y, so
                // negative entries place a part toward smaller coordinates than the anchor. The
                // frame table and clip table are both taken from slot 0.
                Tools.DrawFrame_A(g, Tools.IMG_DFQ_A, DfqDaDaoFrame[0], DfqDaDaoClip[0], x + daoData[index][1], y + daoData[index][2], daoData[index][0], daoData[index][3], lev);
            }
        }
    }


	/**
	 * Holds the blade sprite tables for a role; each outer array has four slots, and this method reads
	 * only slot 1 of each.
	 */

	/**
	 * Draws up to four blade pieces for one body frame. imgFrame selects a pose 0..25; any other
	 * value draws nothing. Only isLeft == 1 switches to the other facing; any other value keeps
	 * the default offsets.
	 */
	public void drawRoleDao_B(Graphics g, short x, short y, int imgFrame,
			int isLeft, short drawLev) {
		// 武器数据抽取
		int i = 0;
		// Each row is {blade frame, x offset, y offset, last DrawFrame_A argument}. A frame of -1
		// marks the row as not drawn. The array is built fresh on every call, so rows a pose
		// leaves alone stay at -1 rather than keeping values from an earlier call.
		byte[][] daoData = { { -1, 0, 0, 0 }, { -1, 0, 0, 0 }, { -1, 0, 0, 0 },
				{ -1, 0, 0, 0 } };
		// A pose sets only the rows it uses. Poses 2, 8, 17, 18, 19 and 21 leave row 0 unset, pose
		// 6 sets only row 2, and 23 and 24 leave row 3 unset.
		switch (imgFrame) {
		case 0: // 右
			daoData[0][0] = 8;
			daoData[0][1] = 0;
			daoData[0][2] = -20;
			daoData[0][3] = 1;
			daoData[1][0] = 9;
			daoData[1][1] = 1;
			daoData[1][2] = -24;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 40;
			daoData[2][2] = -26;
			daoData[2][3] = 1;
			daoData[3][0] = 15;
			daoData[3][1] = -9;
			daoData[3][2] = -17;
			daoData[3][3] = 1;
			// Every isLeft branch rewrites only the x offset and the last column. The blade frame
			// and y offset are shared by both facings. For example, pose 0 facing left at x=100,
			// y=200 draws row 0 with frame 8 at (141, 180) and last argument 0.
			if (isLeft == 1) {
				daoData[0][1] = 41;
				daoData[0][3] = 0;
				daoData[1][1] = 13;
				daoData[1][3] = 1;
				daoData[2][1] = 0;
				daoData[2][3] = 0;
				daoData[3][1] = 11;
				daoData[3][3] = 0;
			}

			break;
		case 1: // 斜下
			daoData[0][0] = 8;
			daoData[0][1] = 0;
			daoData[0][2] = -18;
			daoData[0][3] = 1;
			daoData[1][0] = 9;
			daoData[1][1] = 1;
			daoData[1][2] = -22;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 42;
			daoData[2][2] = -24;
			daoData[2][3] = 1;
			daoData[3][0] = 15;
			daoData[3][1] = -7;
			daoData[3][2] = -15;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[0][1] = 42;
				daoData[0][3] = 0;
				daoData[1][1] = 14;
				daoData[1][3] = 1;
				daoData[2][1] = -1;
				daoData[2][3] = 0;
				daoData[3][1] = 10;
				daoData[3][3] = 0;
			}
			break;
		case 2: // 下
			daoData[1][0] = 13;
			daoData[1][1] = -14;
			daoData[1][2] = -15;
			daoData[1][3] = 1;
			daoData[2][0] = 14;
			daoData[2][1] = 15;
			daoData[2][2] = -40;
			daoData[2][3] = 1;
			daoData[3][0] = 13;
			daoData[3][1] = -38;
			daoData[3][2] = -22;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[1][1] = 20;
				daoData[1][3] = 0;
				daoData[2][1] = 31;
				daoData[2][3] = 0;
				daoData[3][1] = 43;
				daoData[3][3] = 0;
			}
			break;
		// Poses 3, 4, 11, 12, 14 and 15 leave every row at -1, so no blade is drawn for them.
		case 3: // 斜上
			break;
		case 4: // 上
			break;
		case 5: // 左
			daoData[0][0] = 6;
			daoData[0][1] = 5;
			daoData[0][2] = -52;
			daoData[0][3] = 0;
			daoData[1][0] = 7;
			daoData[1][1] = 8;
			daoData[1][2] = -61;
			daoData[1][3] = 0;
			daoData[2][0] = 6;
			daoData[2][1] = -3;
			daoData[2][2] = -52;
			daoData[2][3] = 0;
			daoData[3][0] = 7;
			daoData[3][1] = 0;
			daoData[3][2] = -61;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 38;
				daoData[0][3] = 1;
				daoData[1][1] = 16;
				daoData[1][3] = 1;
				daoData[2][1] = 46;
				daoData[2][3] = 1;
				daoData[3][1] = 24;
				daoData[3][3] = 1;
			}
			break;
		case 6:
			daoData[2][0] = 0;
			daoData[2][1] = 23;
			daoData[2][2] = -32;
			daoData[2][3] = 0;
			if (isLeft == 1) {
				daoData[2][1] = -10;
				daoData[2][3] = 1;
			}
			break;
		case 7: // 经过
			daoData[0][0] = 4;
			daoData[0][1] = 44;
			daoData[0][2] = -31;
			daoData[0][3] = 0;
			daoData[1][0] = 5;
			daoData[1][1] = 35;
			daoData[1][2] = 17;
			daoData[1][3] = 0;
			daoData[2][0] = 4;
			daoData[2][1] = 38;
			daoData[2][2] = -31;
			daoData[2][3] = 0;
			daoData[3][0] = 5;
			daoData[3][1] = 29;
			daoData[3][2] = 18;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 0;
				daoData[0][3] = 1;
				daoData[1][1] = -7;
				daoData[1][3] = 1;
				daoData[2][1] = 6;
				daoData[2][3] = 1;
				daoData[3][1] = -1;
				daoData[3][3] = 1;
			}
			break;
		case 8: // 出刀11
			daoData[1][0] = 9;
			daoData[1][1] = 10;
			daoData[1][2] = -44;
			daoData[1][3] = 1;
			daoData[2][0] = 6;
			daoData[2][1] = 19;
			daoData[2][2] = -34;
			daoData[2][3] = 1;
			daoData[3][0] = 7;
			daoData[3][1] = 0;
			daoData[3][2] = -42;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[1][1] = 38;
				daoData[1][3] = 0;
				daoData[2][1] = 55;
				daoData[2][3] = 0;
				daoData[3][1] = 58;
				daoData[3][3] = 0;
			}
			break;
		case 9: // 出刀12
			daoData[0][0] = 8;
			daoData[0][1] = 3;
			daoData[0][2] = -33;
			daoData[0][3] = 0;
			daoData[1][0] = 9;
			daoData[1][1] = 5;
			daoData[1][2] = -37;
			daoData[1][3] = 0;
			daoData[2][0] = 8;
			daoData[2][1] = 40;
			daoData[2][2] = -37;
			daoData[2][3] = 1;
			daoData[3][0] = 9;
			daoData[3][1] = 12;
			daoData[3][2] = -41;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[0][1] = 38;
				daoData[0][3] = 1;
				daoData[1][1] = 10;
				daoData[1][3] = 1;
				daoData[2][1] = 0;
				daoData[2][3] = 0;
				daoData[3][1] = 2;
				daoData[3][3] = 0;
			}
			break;
		case 10: // 伤害
			daoData[0][0] = 8;
			daoData[0][1] = 1;
			daoData[0][2] = -35;
			daoData[0][3] = 0;
			daoData[1][0] = 9;
			daoData[1][1] = 4;
			daoData[1][2] = -39;
			daoData[1][3] = 0;
			daoData[2][0] = 8;
			daoData[2][1] = 37;
			daoData[2][2] = -37;
			daoData[2][3] = 1;
			daoData[3][0] = 9;
			daoData[3][1] = 8;
			daoData[3][2] = -41;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[0][1] = 69;
				daoData[0][3] = 1;
				daoData[1][1] = 40;
				daoData[1][3] = 1;
				daoData[2][1] = 32;
				daoData[2][3] = 0;
				daoData[3][1] = 33;
				daoData[3][3] = 0;
			}
			break;
		case 11:
			break;
		case 12:
			break;
		case 13: // 施法开始
			daoData[0][0] = 6;
			daoData[0][1] = 37;
			daoData[0][2] = -23;
			daoData[0][3] = 1;
			daoData[1][0] = 7;
			daoData[1][1] = 19;
			daoData[1][2] = -32;
			daoData[1][3] = 1;
			daoData[2][0] = 6;
			daoData[2][1] = 10;
			daoData[2][2] = -21;
			daoData[2][3] = 0;
			daoData[3][0] = 7;
			daoData[3][1] = 12;
			daoData[3][2] = -30;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 3;
				daoData[0][3] = 0;
				daoData[1][1] = 6;
				daoData[1][3] = 0;
				daoData[2][1] = 32;
				daoData[2][3] = 1;
				daoData[3][1] = 14;
				daoData[3][3] = 1;
			}
			break;
		case 14:
			break;
		case 15:
			break;
		case 16: // 蓄力1
			daoData[0][0] = 6;
			daoData[0][1] = 32;
			daoData[0][2] = -26;
			daoData[0][3] = 0;
			daoData[1][0] = 7;
			daoData[1][1] = 30;
			daoData[1][2] = -31;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 3;
			daoData[2][2] = -24;
			daoData[2][3] = 0;
			daoData[3][0] = 15;
			daoData[3][1] = 15;
			daoData[3][2] = -16;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 2;
				daoData[0][3] = 1;
				daoData[1][1] = -15;
				daoData[1][3] = 1;
				daoData[2][1] = 32;
				daoData[2][3] = 1;
				daoData[3][1] = -19;
				daoData[3][3] = 1;
			}

			break;
		case 17: // 蓄力2
			daoData[1][0] = 7;
			daoData[1][1] = 22;
			daoData[1][2] = -30;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 0;
			daoData[2][2] = -27;
			daoData[2][3] = 0;
			daoData[3][0] = 15;
			daoData[3][1] = 12;
			daoData[3][2] = -18;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[1][1] = -14;
				daoData[1][3] = 1;
				daoData[2][1] = 23;
				daoData[2][3] = 1;
				daoData[3][1] = -26;
				daoData[3][3] = 1;
			}

			break;
		case 18: // 蓄力3
			daoData[1][0] = 7;
			daoData[1][1] = 21;
			daoData[1][2] = -29;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 11;
			daoData[2][2] = -25;
			daoData[2][3] = 0;
			daoData[3][0] = 15;
			daoData[3][1] = 22;
			daoData[3][2] = -16;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[1][1] = -9;
				daoData[1][3] = 1;
				daoData[2][1] = 16;
				daoData[2][3] = 1;
				daoData[3][1] = -32;
				daoData[3][3] = 1;
			}
			break;
		case 19: // 蓄力2
			daoData[1][0] = 7;
			daoData[1][1] = 23;
			daoData[1][2] = -29;
			daoData[1][3] = 0;
			daoData[2][0] = 16;
			daoData[2][1] = 0;
			daoData[2][2] = -26;
			daoData[2][3] = 0;
			daoData[3][0] = 15;
			daoData[3][1] = 12;
			daoData[3][2] = -16;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[1][1] = -15;
				daoData[1][3] = 1;
				daoData[2][1] = 23;
				daoData[2][3] = 1;
				daoData[3][1] = -26;
				daoData[3][3] = 1;
			}
			break;
		case 20: // 收招
			daoData[0][0] = 6;
			daoData[0][1] = -1;
			daoData[0][2] = -21;
			daoData[0][3] = 0;
			daoData[1][0] = 7;
			daoData[1][1] = 4;
			daoData[1][2] = -28;
			daoData[1][3] = 0;
			daoData[2][0] = 14;
			daoData[2][1] = 38;
			daoData[2][2] = -43;
			daoData[2][3] = 1;
			daoData[3][0] = 13;
			daoData[3][1] = -12;
			daoData[3][2] = -22;
			daoData[3][3] = 1;
			if (isLeft == 1) {
				daoData[0][1] = 42;
				daoData[0][3] = 1;
				daoData[1][1] = 20;
				daoData[1][3] = 1;
				daoData[2][1] = 4;
				daoData[2][3] = 0;
				daoData[3][1] = 11;
				daoData[3][3] = 0;
			}

			break;
		case 21: // 释放法术1
			daoData[1][0] = 3;
			daoData[1][1] = 9;
			daoData[1][2] = -10;
			daoData[1][3] = 0;
			daoData[2][0] = 14;
			daoData[2][1] = -1;
			daoData[2][2] = -33;
			daoData[2][3] = 0;
			daoData[3][0] = 13;
			daoData[3][1] = 9;
			daoData[3][2] = -14;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[1][1] = -18;
				daoData[1][3] = 1;
				daoData[2][1] = 43;
				daoData[2][3] = 1;
				daoData[3][1] = -7;
				daoData[3][3] = 1;
			}
			break;
		case 22: // 收招
			daoData[0][0] = 14;
			daoData[0][1] = -1;
			daoData[0][2] = -33;
			daoData[0][3] = 0;
			daoData[1][0] = 12;
			daoData[1][1] = 43;
			daoData[1][2] = -62;
			daoData[1][3] = 0;
			daoData[2][0] = 13;
			daoData[2][1] = 9;
			daoData[2][2] = -14;
			daoData[2][3] = 0;
			daoData[3][0] = 2;
			daoData[3][1] = 54;
			daoData[3][2] = -50;
			daoData[3][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 46;
				daoData[0][3] = 1;
				daoData[1][1] = -13;
				daoData[1][3] = 1;
				daoData[2][1] = -4;
				daoData[2][3] = 1;
				daoData[3][1] = -35;
				daoData[3][3] = 1;
			}
			// For the main role with index 4, row 3 is suppressed after the offsets are set. This
			// reads canvas.engine, so canvas must be assigned before pose 22 is drawn.
			if (canvas.engine.MainRole.index == 4) {
				daoData[3][0] = -1;
			}
			break;
		// Row 3 is never set here, so this pose draws at most three pieces.
		case 23: // 释放法术2
			daoData[0][0] = 11;
			daoData[0][1] = 34;
			daoData[0][2] = -39;
			daoData[0][3] = 0;
			daoData[1][0] = 17;
			daoData[1][1] = -26;
			daoData[1][2] = -50;
			daoData[1][3] = 0;
			daoData[2][0] = 18;
			daoData[2][1] = 23;
			daoData[2][2] = -65;
			daoData[2][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = -5;
				daoData[0][3] = 1;
				daoData[1][1] = 24;
				daoData[1][3] = 1;
				daoData[2][1] = 14;
				daoData[2][3] = 1;
			}
			break;
		case 24:
			daoData[0][0] = 10;
			daoData[0][1] = 2;
			daoData[0][2] = -24;
			daoData[0][3] = 0;
			daoData[1][0] = 13;
			daoData[1][1] = 61;
			daoData[1][2] = -2;
			daoData[1][3] = 0;
			daoData[2][0] = 1;
			daoData[2][1] = 68;
			daoData[2][2] = -6;
			daoData[2][3] = 0;

			if (isLeft == 1) {
				daoData[0][1] = 43;
				daoData[0][3] = 1;
				daoData[1][1] = -43;
				daoData[1][3] = 1;
				daoData[2][1] = -47;
				daoData[2][3] = 1;
			}

			break;
		// This repeats rows 0 and 1 of pose 24 without its row 2.
		case 25:
			daoData[0][0] = 10;
			daoData[0][1] = 2;
			daoData[0][2] = -24;
			daoData[0][3] = 0;
			daoData[1][0] = 13;
			daoData[1][1] = 61;
			daoData[1][2] = -2;
			daoData[1][3] = 0;
			if (isLeft == 1) {
				daoData[0][1] = 43;
				daoData[0][3] = 1;
				daoData[1][1] = -43;
				daoData[1][3] = 1;
			}
			break;
		}
		// Rows are drawn in index order, 0 to 3, skipping any whose frame is negative.
		for (i = 0; i < 4; i++) {
			if (daoData[i][0] >= 0) {
				short l;
				// These poses put every piece on the body's own level. All other poses split the
				// layers: rows 0 and 1 go one level below drawLev and rows 2 and 3 one level
				// above. For drawLev 5 that is levels 4, 4, 6, 6.
				if (imgFrame == 13 || imgFrame == 21 || imgFrame == 24
						|| imgFrame == 25) {
					l = drawLev;
				} else {
					if (i < 2) {
						l = (short) (drawLev - 1);
					} else {
						l = (short) (drawLev + 1);
					}
				}
				// Every piece comes from the slot 1 frame and clip tables. The offsets are added
				// to the anchor x and y.
				Tools.DrawFrame_A(g, Tools.IMG_DFQ_B, DfqDaDaoFrame[1],
						DfqDaDaoClip[1], x + daoData[i][1],
						y + daoData[i][2], daoData[i][0],
						daoData[i][3], l);
			}
		}

	}


	/**
	 * Draws the multi-piece overlay for a role. Each animation frame is built from up to four clips
	 * placed at fixed byte offsets from the role position.
	 */

    /**
     * nFrame picks a hard-coded layout. isReverse == 1 switches to the mirrored layout, and nPlace
     * is the base draw-order value that each piece is shifted from. Frames with no case draw
     * nothing.
     */
    public void drawRoleDao_C(Graphics g, short nX_R, short nY_R, short nFrame, int isReverse, short nPlace) {
        // each row: frame index (-1 = not drawn), x offset, y offset, flip flag
        byte[][] nDaoPara = {{-1, 0, 0, 0}, {-1, 0, 0, 0}, {-1, 0, 0, 0}, {-1, 0, 0, 0}};
        // A case fills only the rows it uses. For example, frame 2 leaves row 0 unset, frame 6
        // sets only row 2, and frames 23 and 24 leave row 3 unset. Rows that stay at -1 are
        // skipped by the drawing loop.
        switch (nFrame) {
            case 0:
                nDaoPara[0][0] = 6;
                nDaoPara[0][1] = 0;
                nDaoPara[0][2] = -19;
                nDaoPara[0][3] = 1;
                nDaoPara[1][0] = 7;
                nDaoPara[1][1] = -3;
                nDaoPara[1][2] = -25;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 41;
                nDaoPara[2][2] = -25;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = -18;
                nDaoPara[3][2] = -22;
                nDaoPara[3][3] = 1;
                // Mirroring rewrites only the x offset and the flip flag; y offsets stay the same.
                // The mirrored x is not the negated default. For piece 0, the default is drawn at
                // (nX_R + 0, nY_R - 19) with flag 1, and the mirrored one at (nX_R + 40, nY_R -
                // 19) with flag 0. Any isReverse value other than 1 keeps the default layout.
                if (isReverse == 1) {
                    nDaoPara[0][1] = 40;
                    nDaoPara[0][3] = 0;
                    nDaoPara[1][1] = 18;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 3;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 8;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 1:
                nDaoPara[0][0] = 6;
                nDaoPara[0][1] = 0;
                nDaoPara[0][2] = -17;
                nDaoPara[0][3] = 1;
                nDaoPara[1][0] = 7;
                nDaoPara[1][1] = -2;
                nDaoPara[1][2] = -24;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 43;
                nDaoPara[2][2] = -23;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = -16;
                nDaoPara[3][2] = -21;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 41;
                    nDaoPara[0][3] = 0;
                    nDaoPara[1][1] = 20;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 2;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 7;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 2:
                nDaoPara[1][0] = 13;
                nDaoPara[1][1] = -22;
                nDaoPara[1][2] = -12;
                nDaoPara[1][3] = 1;
                nDaoPara[2][0] = 12;
                nDaoPara[2][1] = 14;
                nDaoPara[2][2] = -39;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 13;
                nDaoPara[3][1] = -45;
                nDaoPara[3][2] = -19;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[1][1] = 18;
                    nDaoPara[1][3] = 0;
                    nDaoPara[2][1] = 32;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 41;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 5:
                nDaoPara[0][0] = 6;
                nDaoPara[0][1] = 5;
                nDaoPara[0][2] = -52;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 7;
                nDaoPara[1][1] = 2;
                nDaoPara[1][2] = -59;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 6;
                nDaoPara[2][1] = -3;
                nDaoPara[2][2] = -52;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 7;
                nDaoPara[3][1] = -6;
                nDaoPara[3][2] = -59;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 38;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = 8;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 46;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = 16;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 6:
                // Only row 2 is set, so this frame draws a single piece, using clip index 0.
                nDaoPara[2][0] = 0;
                nDaoPara[2][1] = 23;
                nDaoPara[2][2] = -32;
                nDaoPara[2][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[2][1] = -10;
                    nDaoPara[2][3] = 1;
                }
                break;

            case 7:
                nDaoPara[0][0] = 4;
                nDaoPara[0][1] = 42;
                nDaoPara[0][2] = -31;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 5;
                nDaoPara[1][1] = 35;
                nDaoPara[1][2] = 29;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 4;
                nDaoPara[2][1] = 36;
                nDaoPara[2][2] = -31;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 5;
                nDaoPara[3][1] = 29;
                nDaoPara[3][2] = 30;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = -2;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = -8;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 4;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -2;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 8:
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 8;
                nDaoPara[1][2] = -46;
                nDaoPara[1][3] = 1;
                nDaoPara[2][0] = 6;
                nDaoPara[2][1] = 19;
                nDaoPara[2][2] = -34;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 7;
                nDaoPara[3][1] = -3;
                nDaoPara[3][2] = -41;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[1][1] = 32;
                    nDaoPara[1][3] = 0;
                    nDaoPara[2][1] = 56;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 54;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 9:
                nDaoPara[0][0] = 8;
                nDaoPara[0][1] = 1;
                nDaoPara[0][2] = -33;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 4;
                nDaoPara[1][2] = -41;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 8;
                nDaoPara[2][1] = 38;
                nDaoPara[2][2] = -33;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 9;
                nDaoPara[3][1] = 6;
                nDaoPara[3][2] = -44;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 40;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = 0;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 1;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = -1;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 10:
                nDaoPara[0][0] = 8;
                nDaoPara[0][1] = 1;
                nDaoPara[0][2] = -35;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 3;
                nDaoPara[1][2] = -42;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 8;
                nDaoPara[2][1] = 38;
                nDaoPara[2][2] = -35;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 9;
                nDaoPara[3][1] = 4;
                nDaoPara[3][2] = -45;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 67;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = 31;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 30;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 27;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 13:
                nDaoPara[0][0] = 6;
                nDaoPara[0][1] = 37;
                nDaoPara[0][2] = -24;
                nDaoPara[0][3] = 1;
                nDaoPara[1][0] = 7;
                nDaoPara[1][1] = 17;
                nDaoPara[1][2] = -31;
                nDaoPara[1][3] = 1;
                nDaoPara[2][0] = 6;
                nDaoPara[2][1] = 9;
                nDaoPara[2][2] = -22;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 7;
                nDaoPara[3][1] = 5;
                nDaoPara[3][2] = -29;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 3;
                    nDaoPara[0][3] = 0;
                    nDaoPara[1][1] = -1;
                    nDaoPara[1][3] = 0;
                    nDaoPara[2][1] = 31;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = 13;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 16:
                nDaoPara[0][0] = 8;
                nDaoPara[0][1] = 31;
                nDaoPara[0][2] = -22;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 29;
                nDaoPara[1][2] = -30;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 7;
                nDaoPara[2][2] = -24;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = 10;
                nDaoPara[3][2] = -22;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 2;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = -31;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 32;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -25;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 17:
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 20;
                nDaoPara[1][2] = -26;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 2;
                nDaoPara[2][2] = -25;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = 6;
                nDaoPara[3][2] = -24;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[1][1] = -29;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 23;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -36;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 18:
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 23;
                nDaoPara[1][2] = -26;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 14;
                nDaoPara[2][2] = -26;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = 17;
                nDaoPara[3][2] = -25;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[1][1] = -25;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 18;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -40;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 19:
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = 16;
                nDaoPara[1][2] = -26;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 10;
                nDaoPara[2][1] = 2;
                nDaoPara[2][2] = -24;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 11;
                nDaoPara[3][1] = 7;
                nDaoPara[3][2] = -23;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[1][1] = -25;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 23;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -34;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 20:
                nDaoPara[0][0] = 8;
                nDaoPara[0][1] = -1;
                nDaoPara[0][2] = -21;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 9;
                nDaoPara[1][1] = -4;
                nDaoPara[1][2] = -26;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 12;
                nDaoPara[2][1] = 40;
                nDaoPara[2][2] = -41;
                nDaoPara[2][3] = 1;
                nDaoPara[3][0] = 13;
                nDaoPara[3][1] = -21;
                nDaoPara[3][2] = -22;
                nDaoPara[3][3] = 1;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 40;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = 10;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 0;
                    nDaoPara[2][3] = 0;
                    nDaoPara[3][1] = 12;
                    nDaoPara[3][3] = 0;
                }
                break;

            case 21:
                nDaoPara[1][0] = 3;
                nDaoPara[1][1] = 9;
                nDaoPara[1][2] = -10;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 12;
                nDaoPara[2][1] = 1;
                nDaoPara[2][2] = -31;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 13;
                nDaoPara[3][1] = 9;
                nDaoPara[3][2] = -12;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[1][1] = -18;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 43;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -16;
                    nDaoPara[3][3] = 1;
                }
                break;

            case 22:
                nDaoPara[0][0] = 12;
                nDaoPara[0][1] = 1;
                nDaoPara[0][2] = -31;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 15;
                nDaoPara[1][1] = 45;
                nDaoPara[1][2] = -66;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 13;
                nDaoPara[2][1] = 9;
                nDaoPara[2][2] = -12;
                nDaoPara[2][3] = 0;
                nDaoPara[3][0] = 2;
                nDaoPara[3][1] = 54;
                nDaoPara[3][2] = -50;
                nDaoPara[3][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 46;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = -11;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = -13;
                    nDaoPara[2][3] = 1;
                    nDaoPara[3][1] = -35;
                    nDaoPara[3][3] = 1;
                }
                // Checked after the mirror block, so this hides piece 3 in both directions. It is
                // the only step here that reads canvas, so canvas and canvas.engine must be set
                // before frame 22 is drawn, or a NullPointerException is thrown.
                if (canvas.engine.MainRole.index == 4) {
                    nDaoPara[3][0] = -1;
                }
                break;

            case 23:
                nDaoPara[0][0] = 14;
                nDaoPara[0][1] = 37;
                nDaoPara[0][2] = -40;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 17;
                nDaoPara[1][1] = -35;
                nDaoPara[1][2] = -46;
                // Row 3 is never set in this frame, so only three pieces are drawn.
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 18;
                nDaoPara[2][1] = 23;
                nDaoPara[2][2] = -65;
                nDaoPara[2][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = -7;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = 22;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = 14;
                    nDaoPara[2][3] = 1;
                }
                break;

            case 24:
                nDaoPara[0][0] = 16;
                nDaoPara[0][1] = 2;
                nDaoPara[0][2] = -24;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 13;
                nDaoPara[1][1] = 56;
                nDaoPara[1][2] = -2;
                nDaoPara[1][3] = 0;
                nDaoPara[2][0] = 1;
                nDaoPara[2][1] = 68;
                nDaoPara[2][2] = -6;
                nDaoPara[2][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 43;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = -47;
                    nDaoPara[1][3] = 1;
                    nDaoPara[2][1] = -47;
                    nDaoPara[2][3] = 1;
                }
                break;

            case 25:
                nDaoPara[0][0] = 16;
                nDaoPara[0][1] = 2;
                nDaoPara[0][2] = -24;
                nDaoPara[0][3] = 0;
                nDaoPara[1][0] = 13;
                nDaoPara[1][1] = 56;
                nDaoPara[1][2] = -2;
                // Frame 25 matches the first two rows of frame 24 in both directions. It is frame
                // 24 without piece 2, so an edit to rows 0 or 1 of either frame must be repeated
                // in the other to keep them aligned.
                nDaoPara[1][3] = 0;
                if (isReverse == 1) {
                    nDaoPara[0][1] = 43;
                    nDaoPara[0][3] = 1;
                    nDaoPara[1][1] = -47;
                    nDaoPara[1][3] = 1;
                }
                break;

            // Frames 3, 4, 11, 12, 14, 15, values above 25 and negative values reach this branch.
            // All rows stay at -1, so nothing is drawn and no field is read.
            default:
                break;
        }
        // Pieces are drawn in row order 0 to 3. When two pieces end up with the same place value,
        // the later row is drawn after the earlier one.
        for (int i = 0; i < 4; i++) {
            // The sentinel is any negative index, not zero: frame 6 draws clip index 0 on row 2,
            // so only rows left at -1 are skipped.
            if (nDaoPara[i][0] >= 0) {
                // Example: with nPlace 5 in frame 0, pieces 0 and 1 get place 4 and pieces 2 and 3
                // get place 6. In frames 13, 21, 22, 24 and 25, all four pieces keep 5.
                short place = nPlace;
                // the first two pieces go behind the body, the others in front, except in these frames
                if (nFrame != 13 && nFrame != 21 && nFrame != 22 && nFrame != 24 && nFrame != 25) {
                    if (i < 2) {
                        place--;
                    } else {
                        place++;
                    }

                }

                // Always reads slot 2 of the clip and frame tables. Offsets are bytes, so every x
                // or y value in the switch must stay within -128..127. The values used here range
                // from -66 to 68.
                Tools.DrawFrame_A(g, Tools.IMG_DFQ_C, DfqDaDaoFrame[2], DfqDaDaoClip[2], nX_R + nDaoPara[i][1], nY_R + nDaoPara[i][2], nDaoPara[i][0], nDaoPara[i][3], place);
            }
        }
    }


	// Role drawing and movement: draws the dao sprites for a given frame, draws a shadow,
	// and handles movement against map bounds, enemies and the main role.
 

	// Each daoData row: {frame index (-1 = none), x offset, y offset, flip}
	public void drawRoleDao_D(Graphics g, short x, short y, short imgFrame,
			int isLeft, short drawLev//imgFrame为人物帧类型，isLeft：1左，0右
	) {
		// Every row starts with frame -1, so a piece is drawn only if the case below sets it. An
		// imgFrame with no case draws nothing.
		byte[][] daoData=
				 {{-1,	0,	0,	0},
		         {-1,	0,	0,	0},
		         {-1,	0,	0,	0},
		         {-1,	0,	0,	0}
		         };	
		switch (imgFrame) {
		case 13:
			daoData[0][0]=12;	daoData[0][1]=39;	daoData[0][2]=-24;	daoData[0][3]=1;
			daoData[1][0]=13;	daoData[1][1]=-11;	daoData[1][2]=-28;	daoData[1][3]=1;
			daoData[2][0]=12;	daoData[2][1]=8;	daoData[2][2]=-23;	daoData[2][3]=0;
			daoData[3][0]=13;	daoData[3][1]=11;	daoData[3][2]=-28;	daoData[3][3]=0;
			System.out.println("");
			// Facing left changes only the x offset and flip of each piece. The y offsets stay
			// shared. Example for frame 5 at x 100: piece 0 is drawn at x 107 unflipped facing
			// right, and at x 138 flipped facing left.
			if(isLeft == 1){
				daoData[0][1]=1;	daoData[0][3]=0;
				daoData[1][1]=4;	daoData[1][3]=0;
				daoData[2][1]=33;	daoData[2][3]=1;
				daoData[3][1]=-19;	daoData[3][3]=1;
			}
			break;
		case 5:
			daoData[0][0]=10;	daoData[0][1]=7;	daoData[0][2]=-52;	daoData[0][3]=0;
			daoData[1][0]=11;	daoData[1][1]=-2;	daoData[1][2]=-62;	daoData[1][3]=0;
			daoData[2][0]=10;	daoData[2][1]=-1;	daoData[2][2]=-52;	daoData[2][3]=0;
			daoData[3][0]=11;	daoData[3][1]=-10;	daoData[3][2]=-62;	daoData[3][3]=0;
			if(isLeft == 1){
				daoData[0][1]=38;	daoData[0][3]=1;
				daoData[1][1]=8;	daoData[1][3]=1;
				daoData[2][1]=46;	daoData[2][3]=1;
				daoData[3][1]=16;	daoData[3][3]=1;
			}
			break;
		case 10:
			daoData[0][0]=10;	daoData[0][1]=1;	daoData[0][2]=-35;	daoData[0][3]=0;
			daoData[1][0]=11;	daoData[1][1]=3;	daoData[1][2]=-42;	daoData[1][3]=0;
			daoData[2][0]=10;	daoData[2][1]=36;	daoData[2][2]=-35;	daoData[2][3]=1;
			daoData[3][0]=11;	daoData[3][1]=10;	daoData[3][2]=-46;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[0][1]=69;	daoData[0][3]=1;
				daoData[1][1]=29;	daoData[1][3]=1;
				daoData[2][1]=32;	daoData[2][3]=0;
				daoData[3][1]=23;	daoData[3][3]=0;
			}
			break;
		case 2:
			// Row 0 stays -1 here, so only three pieces are drawn. The same holds for frames 8,
			// 17, 18, 19 and 21.
			daoData[1][0]=5;	daoData[1][1]=-34;	daoData[1][2]=-6;	daoData[1][3]=1;
			daoData[2][0]=4;	daoData[2][1]=14;	daoData[2][2]=-39;	daoData[2][3]=1;
			daoData[3][0]=5;	daoData[3][1]=-57;	daoData[3][2]=-13;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[1][1]=20;	daoData[1][3]=0;
				daoData[2][1]=32;	daoData[2][3]=0;
				daoData[3][1]=43;	daoData[3][3]=0;
			}
			break;
		case 7:
			daoData[0][0]=8;	daoData[0][1]=42;	daoData[0][2]=-31;	daoData[0][3]=0;
			daoData[1][0]=9;	daoData[1][1]=29;	daoData[1][2]=41;	daoData[1][3]=0;
			daoData[2][0]=8;	daoData[2][1]=36;	daoData[2][2]=-31;	daoData[2][3]=0;
			daoData[3][0]=9;	daoData[3][1]=23;	daoData[3][2]=42;	daoData[3][3]=0;
			if (isLeft == 1) {
				daoData[0][1]=-1;	daoData[0][3]=1;
				daoData[1][1]=-12;	daoData[1][3]=1;
				daoData[2][1]=5;	daoData[2][3]=1;
				daoData[3][1]=-6;	daoData[3][3]=1;
			}
			break;
		case 8:
			daoData[1][0] = 11;daoData[1][1]=12;	daoData[1][2]=-46;	daoData[1][3]=1;
			daoData[2][0] = 12;daoData[2][1]=20;	daoData[2][2]=-33;	daoData[2][3]=1;
			daoData[3][0] = 13;daoData[3][1]=-32;	daoData[3][2]=-39;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[1][1]=28;	daoData[1][3]=0;
				daoData[2][1]=54;	daoData[2][3]=0;
				daoData[3][1]=58;	daoData[3][3]=0;
			}
			break;
		case 9:
			daoData[0][0]=10;	daoData[0][1]=1;	daoData[0][2]=-34;	daoData[0][3]=0;
			daoData[1][0]=11;	daoData[1][1]=4;	daoData[1][2]=-39;	daoData[1][3]=0;
			daoData[2][0]=10;	daoData[2][1]=38;	daoData[2][2]=-34;	daoData[2][3]=1;
			daoData[3][0]=11;	daoData[3][1]=10;	daoData[3][2]=-44;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[0][1]=40;	daoData[0][3]=1;
				daoData[1][1]=1;	daoData[1][3]=1;
				daoData[2][1]=5;	daoData[2][3]=0;
				daoData[3][1]=-5;	daoData[3][3]=0;
			}
			break;
		case 0:
			daoData[0][0]=10;	daoData[0][1]=1;	daoData[0][2]=-20;	daoData[0][3]=1;
			daoData[1][0]=11;	daoData[1][1]=-5;	daoData[1][2]=-27;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=40;	daoData[2][2]=-24;	daoData[2][3]=1;
			daoData[3][0]=7;	daoData[3][1]=-33;	daoData[3][2]=-18;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[0][1]=41;	daoData[0][3]=0;
				daoData[1][1]=10;	daoData[1][3]=1;
				daoData[2][1]=1;	daoData[2][3]=0;
				daoData[3][1]=14;	daoData[3][3]=0;
			}
			break;
		case 1:
			daoData[0][0]=10;	daoData[0][1]=1;	daoData[0][2]=-18;	daoData[0][3]=1;
			daoData[1][0]=11;	daoData[1][1]=-6;	daoData[1][2]=-25;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=40;	daoData[2][2]=-23;	daoData[2][3]=1;
			daoData[3][0]=7;	daoData[3][1]=-31;	daoData[3][2]=-16;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[0][1]=42;	daoData[0][3]=0;
				daoData[1][1]=12;	daoData[1][3]=1;
				daoData[2][1]=2;	daoData[2][3]=0;
				daoData[3][1]=12;	daoData[3][3]=0;
			}
			break;
		case 16:
			daoData[0][0]=12;	daoData[0][1]=31;	daoData[0][2]=-27;	daoData[0][3]=0;
			daoData[1][0]=13;	daoData[1][1]=33;	daoData[1][2]=-32;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=5;	daoData[2][2]=-24;	daoData[2][3]=0;
			daoData[3][0]=7;	daoData[3][1]=14;	daoData[3][2]=-20;	daoData[3][3]=0;
			if(isLeft == 1){
				daoData[0][1]=3;	daoData[0][3]=1;
				daoData[1][1]=-46;	daoData[1][3]=1;
				daoData[2][1]=32;	daoData[2][3]=1;
				daoData[3][1]=-39;	daoData[3][3]=1;
			}
			break;
		case 17:
			daoData[1][0]=13;	daoData[1][1]=20;	daoData[1][2]=-26;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=2;	daoData[2][2]=-25;	daoData[2][3]=0;
			daoData[3][0]=7;	daoData[3][1]=10;	daoData[3][2]=-20;	daoData[3][3]=0;
			if(isLeft == 1){
				daoData[1][1]=-41;	daoData[1][3]=1;
				daoData[2][1]=23;	daoData[2][3]=1;
				daoData[3][1]=-48;	daoData[3][3]=1;
			}
			break;
		case 18:
			daoData[1][0]=13;	daoData[1][1]=18;	daoData[1][2]=-24;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=12;	daoData[2][2]=-24;	daoData[2][3]=0;
			daoData[3][0]=7;	daoData[3][1]=21;	daoData[3][2]=-19;	daoData[3][3]=0;
			if(isLeft == 1){
				daoData[1][1]=-39;	daoData[1][3]=1;
				daoData[2][1]=18;	daoData[2][3]=1;
				daoData[3][1]=-54;	daoData[3][3]=1;
			}
			break;
		case 6:
			// Only piece 2 is drawn for this frame, so it always goes in front at drawLev + 1.
			daoData[2][0]=0;	daoData[2][1]=23;	daoData[2][2]=-32;	daoData[2][3]=0;
			if(isLeft == 1){
				daoData[2][1]=-10;	daoData[2][3]=1;
			}
			break;
		case 19:
			daoData[1][0]=13;	daoData[1][1]=16;	daoData[1][2]=-26;	daoData[1][3]=0;
			daoData[2][0]=6;	daoData[2][1]=2;	daoData[2][2]=-24;	daoData[2][3]=0;
			daoData[3][0]=7;	daoData[3][1]=11;	daoData[3][2]=-17;	daoData[3][3]=0;
			if(isLeft == 1){
				daoData[1][1]=-39;	daoData[1][3]=1;
				daoData[2][1]=23;	daoData[2][3]=1;
				daoData[3][1]=-48;	daoData[3][3]=1;
			}
			break;
		case 20:
			daoData[0][0]=12;	daoData[0][1]=-1;	daoData[0][2]=-23;	daoData[0][3]=0;
			daoData[1][0]=13;	daoData[1][1]=4;	daoData[1][2]=-28;	daoData[1][3]=0;
			daoData[2][0]=4;	daoData[2][1]=40;	daoData[2][2]=-41;	daoData[2][3]=1;
			daoData[3][0]=5;	daoData[3][1]=-33;	daoData[3][2]=-14;	daoData[3][3]=1;
			if (isLeft == 1) {
				daoData[0][1]=42;	daoData[0][3]=1;
				daoData[1][1]=-10;	daoData[1][3]=1;
				daoData[2][1]=2;	daoData[2][3]=0;
				daoData[3][1]=12;	daoData[3][3]=0;
			}
			break;
		case 21:
			daoData[1][0]=3;	daoData[1][1]=9;	daoData[1][2]=-10;	daoData[1][3]=0;
			daoData[2][0]=4;	daoData[2][1]=-1;	daoData[2][2]=-33;	daoData[2][3]=0;
			daoData[3][0]=5;	daoData[3][1]=9;	daoData[3][2]=-4;	daoData[3][3]=0;
			if (isLeft == 1) {
				daoData[1][1]=-18;	daoData[1][3]=1;
				daoData[2][1]=43;	daoData[2][3]=1;
				daoData[3][1]=-26;	daoData[3][3]=1;
			}
			break;
		case 22:
			daoData[0][0]=4;	daoData[0][1]=-1;	daoData[0][2]=-33;	daoData[0][3]=0;
			daoData[1][0]=14;	daoData[1][1]=41;	daoData[1][2]=-64;	daoData[1][3]=0;
			daoData[2][0]=5;	daoData[2][1]=9;	daoData[2][2]=-4;	daoData[2][3]=0;
			daoData[3][0]=2;	daoData[3][1]=54;	daoData[3][2]=-48;	daoData[3][3]=0;
			if (isLeft == 1) {
				daoData[0][1]=46;	daoData[0][3]=1;
				daoData[1][1]=-15;	daoData[1][3]=1;
				daoData[2][1]=-23;	daoData[2][3]=1;
				daoData[3][1]=-41;	daoData[3][3]=1;
			}
			// When MainRole.index is 4, the fourth piece of this frame is hidden.
			if(this.canvas.engine.MainRole.index == 4){
				daoData[3][0]=-1;
			}
			break;
		case 23:
			daoData[0][0]=16;	daoData[0][1]=37;	daoData[0][2]=-40;	daoData[0][3]=0;
			daoData[1][0]=18;	daoData[1][1]=-47;	daoData[1][2]=-42;	daoData[1][3]=0;
			daoData[2][0]=17;	daoData[2][1]=23;	daoData[2][2]=-67;	daoData[2][3]=0;
			if (isLeft == 1) {
				daoData[0][1]=-9;	daoData[0][3]=1;
				daoData[1][1]=22;	daoData[1][3]=1;
				daoData[2][1]=16;	daoData[2][3]=1;
			}
			break;
		case 24:
			daoData[0][0]=15;	daoData[0][1]=-2;	daoData[0][2]=-24;	daoData[0][3]=0;
			daoData[1][0]=5;	daoData[1][1]=62;	daoData[1][2]=8;	daoData[1][3]=0;
			daoData[2][0]=1;	daoData[2][1]=76;	daoData[2][2]=4;	daoData[2][3]=0;
			if (isLeft == 1) {
				daoData[0][1]=43;	daoData[0][3]=1;
				daoData[1][1]=-61;	daoData[1][3]=1;
				daoData[2][1]=-61;	daoData[2][3]=1;
			}

			break;
		case 25:
			daoData[0][0]=15;	daoData[0][1]=-2;	daoData[0][2]=-24;	daoData[0][3]=0;
			daoData[1][0]=5;	daoData[1][1]=62;	daoData[1][2]=8;	daoData[1][3]=0;
			if (isLeft == 1) {
				daoData[0][1]=43;	daoData[0][3]=1;
				daoData[1][1]=-61;	daoData[1][3]=1;
			}
			break;
		}
		for(int i=0;i<4;i++){
			if(daoData[i][0] < 0){
				continue ;
			}
			short lev;
			// For these frames every piece uses drawLev, so the behind/in-front split below does
			// not apply.
			if(imgFrame == 13 || imgFrame == 21  || imgFrame == 22 || imgFrame == 24 || imgFrame == 25){
				lev = drawLev;
			}
			else{
				// first two pieces go behind the role, the rest in front
				if(i < 2){
					lev = (short)(drawLev - 1);
				}
				else{
					lev = (short)(drawLev + 1);
				}
			}
			// All pieces come from set 3 of the dao frame and clip tables, drawn with image id 68.
			// A row's first value must be a valid frame index in that set.
			Tools.DrawFrame_A(g, Tools.IMG_DFQ_D, DfqDaDaoFrame[3], DfqDaDaoClip[3],
					x + daoData[i][1], y + daoData[i][2], daoData[i][0],
					daoData[i][3], lev);
		}
	}
	

	public void drawRoleShadowW( byte frame,
			int x, int y, int isLeft, int drawlvl) {
		// The shadow shifts 10 px right when facing left, so it stays under the sprite after the
		// flip.
		Tools.addObject(Tools.IMG_SHADOW, x+(isLeft==1?10:0), y+1, Tools.BOTTOM, Tools.TRANS_NONE, drawlvl);
		
	}
	
	public void roleMove(int mx, int my) {
		int dx=x+mx,dy=y+my;
		if (mx != 0) {
			// These two scripted cases move x with no bounds or collision check, so the role may
			// leave the map.
			if(canvas.engine.gameRank==0&&canvas.engine.eventIndex==68&&type==1){
				x += mx;
			}else
			if(canvas.engine.gameRank==21&&canvas.engine.eventIndex==1&&type==8){
				x += mx;
			}else
			if (x + mx >= 0 && x + w + mx <= canvas.map.MoveArea[1]) {
				if (type == 0) {
					// In state 10 a type 0 role ignores enemy blocking on x, but not on y.
					if(state==10){
						x += mx;
					}else{
					if (canvas.engine.GameEnemy.length != 0) {
						// The role only moves if the loop reaches the last enemy with no hit. A
						// hit snaps x flush against that enemy instead and stops the scan. Enemies
						// in state 0 or 13, or with type above 12, never block.
						for (int i = 0; i < canvas.engine.GameEnemy.length; i++) {
							// The overlap test uses only a quarter of each height, a band at y, so
							// roles can pass one another when their y differs by more than that
							// band.
							if (canvas.engine.GameEnemy[i].state != 13
									&& canvas.engine.GameEnemy[i].state != 0
									&& canvas.engine.GameEnemy[i].type <= 12
									&& Tools.hit(x + mx, y, w, h / 4,
											canvas.engine.GameEnemy[i].x,
											canvas.engine.GameEnemy[i].y,
											canvas.engine.GameEnemy[i].w,
											canvas.engine.GameEnemy[i].h / 4)) {
								if (x > canvas.engine.GameEnemy[i].x) {
									x = canvas.engine.GameEnemy[i].x
											+ canvas.engine.GameEnemy[i].w;
								} else {
									x = canvas.engine.GameEnemy[i].x - w;
								}
								break;
							} else if (i == canvas.engine.GameEnemy.length - 1) {
								x += mx;
							}
						}
					} else {
						x += mx;
					}
					}
				} else if(Tools.hit(x + mx, y, w, h / 2, canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h / 2)){
					Aiwait = 0;
				}
				else {
						x += mx;
				}
			} else if (x + mx < 0) {
				// Hitting a map edge sets AiactCom. eventIndex 54 is the one case that lets x go
				// below 0.
				AiactCom = true;
				if(canvas.engine.eventIndex == 54){
					x += mx;
				}else{
				x = 0;
				}
			} else if (x + w + mx > canvas.map.MoveArea[1]) {
				AiactCom = true;
				x = canvas.map.MoveArea[1] - w;
			}
		}
		if (my != 0) {
			// Allowed y range is MoveArea[2] to MoveArea[3] inclusive. Outside it, y is clamped to
			// the edge and AiactCom is set.
			if (y + my >= canvas.map.MoveArea[2] && y + my <= canvas.map.MoveArea[3]) {
				if (type == 0) {
					if (canvas.engine.GameEnemy.length != 0) {
						int i = 0;
						// Same rule as the x axis: y changes only when no enemy blocks. A hit
						// snaps y next to that enemy's quarter-height band.
						for (i = 0; i < canvas.engine.GameEnemy.length; i++) {
							if (canvas.engine.GameEnemy[i].state != 13
									&& canvas.engine.GameEnemy[i].state != 0
									&& canvas.engine.GameEnemy[i].type <= 12
									&& Tools.hit(x, y + my, w, h / 4,
											canvas.engine.GameEnemy[i].x,
											canvas.engine.GameEnemy[i].y,
											canvas.engine.GameEnemy[i].w,
											canvas.engine.GameEnemy[i].h / 4)) {
								if (y > canvas.engine.GameEnemy[i].y) {
									y = canvas.engine.GameEnemy[i].y + h / 4;
								} else {
									y = canvas.engine.GameEnemy[i].y
											- canvas.engine.GameEnemy[i].h / 4;
								}
								break;
							} else if(i == canvas.engine.GameEnemy.length - 1) {
								y += my;
							}
						}
					} else {
						y += my;
					}
				}else if(Tools.hit(x, y + my, w, h / 2, canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h / 2)){
					AiactCom = true;
				} else {
						y += my;
				}
			} else if (y + my < canvas.map.MoveArea[2]) {
				AiactCom = true;
				y = canvas.map.MoveArea[2];
			} else if (y + my > canvas.map.MoveArea[3]) {
				AiactCom = true;
				y = canvas.map.MoveArea[3];
				
			}
		}
		// Runs after both axis steps and even when mx and my are 0, so in game status 26 it can
		// pull back a role that the scripted or eventIndex 54 branches moved past the screen
		// edges. Example: sceen_minX 0, sceen_maxX 240, w 30, x 225 gives x 210, and AiactCom is
		// set.
		if(GCanvas.gameStatus == GCanvas.ST_PLAY
				&& !canvas.engine.EventCtrl
				&& !(canvas.engine.gameRank==0&&canvas.engine.eventIndex==68&&type==1)) {
			if (x < canvas.map.sceen_minX || x + w > canvas.map.sceen_maxX) {
		        x = (short) Math.max(canvas.map.sceen_minX, x);
		        x = (short) Math.min(x, canvas.map.sceen_maxX - w);
		        AiactCom=true;
			} 
		}
	}


	/**
	 * One fighter, advanced one animation tick per RunDfq call. state picks the animation and index is
	 * the tick counter within it. Each state reads its tables with index before incrementing it, and
	 * ends by calling SetRoleState or resetting index.
	 */

    /**
     * Runs one tick: counters and timers first, then the current state's frame, offsets, movement,
     * effects and hit box. Drawing into g happens only in states 4 and 14.
     */
    public void RunDfq(Graphics g) {
        if (actstep > 0) {
            actstep--;
        }

        // The state 13 test keeps the death transition from firing again on every tick once it has
        // started.
        if (hp < 0 && state != 13 && canvas.engine.xuepingNum == 0) {
            SetRoleState(ROLE_DEAD);
        }

        // This decays MainRole's behitpower, not this role's, and pauses while MainRole is in
        // state 9, the state that sets it to 20.
        if (canvas.engine.MainRole.behitpower > 0 && canvas.engine.MainRole.state != 9) {
            canvas.engine.MainRole.behitpower--;
        }

        // Only the size entries [2] and [3] are cleared each tick, so a hit box lasts only on the
        // ticks whose state code sets it again. The position entries [0] and [1] and the flags [4]
        // and [5] keep their last values.
        hitarray[2] = 0;
        hitarray[3] = 0;
        if (canvas.engine.MainRole.level == 99) {
            canvas.engine.MainRole.exp = getlvlupExp((short) 99);
        }

        // When the timer reaches 0, the count is cleared only if gameRank is non-zero or
        // eventIndex is at least 25. Otherwise AttackCount carries over.
        if (canvas.engine.AttackCountTime > 0) {
            canvas.engine.AttackCountTime--;
        } else if (canvas.engine.gameRank != 0 || canvas.engine.eventIndex >= 25) {
            canvas.engine.AttackCount = 0;
        }

        switch (state) {
            case 1:
                byte[] Rightdx = {0, -1};
                byte[] Leftdx = {0, 0};
                byte[] dy = {0, 0};

                // index toggles between 0 and 1 only on even gameTime ticks, so each idle frame
                // shows for two ticks.
                if (GCanvas.gameTime % 2 == 0) {
                    index++;
                    index %= 2;
                }
                imgframe = (byte) index;

                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx[index % 2]);
                } else {
                    frameX = (short) (x + Leftdx[index % 2]);
                }
                frameY = (short) (y + dy[index % 2]);
                break;

            case 2:
                byte[] tframe = {16, 17, 18, 19};

                if (isLeft == 1 && Xmove > 0) {
                    isLeft = 0;
                }

                if (isLeft == 0 && Xmove < 0) {
                    isLeft = 1;
                }
                roleMove(Xmove, Ymove);

                // index is folded into 0..3 before the lookup, so a value left over from another
                // state cannot overrun the tables.
                index %= 4;
                imgframe = tframe[index];

                byte[] Rightdx2 = {0, 6, 2, 6};
                byte[] Leftdx2 = {9, 14, 13, 14};
                byte[] dy2 = {0, 0, 0, -1};
                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx2[index]);
                } else {
                    frameX = (short) (x + Leftdx2[index]);
                }
                frameY = (short) (y + dy2[index]);

                index++;
                break;

            case 3:
                byte[] tframe3 = {20, 21, 22, 22, 23, 24, 25, 8, 8, 9, 10, 10, 0};
                byte[] Rightdx3 = {0, 3, 3, 3, 3, 1, 1, -12, -12, 1, -1, -1, 0};
                byte[] Leftdx3 = {0, -5, -7, -7, 1, -20, -20, -21, -21, 0, -21, -21, 0};
                byte[] dy3 = {0, 0, 0, 0, 0, 0, 0, -1, -1, -1, 1, 1, 0};

                if (Sound.isOpen == 1 && canvas.engine.MainRole.index != 1 && canvas.engine.MainRole.index != 4
                        && canvas.engine.MainRole.index == 8) {
                }

                imgframe = tframe3[index];
                byte flag = (byte) (isLeft > 0 ? -1 : 1);

                if (index == 7) {
                    roleMove(flag * 2, 0);
                } else if (index == 10) {
                    roleMove(flag * 2, 0);
                } else if (index >= 12 && index <= 12) {
                    roleMove(flag * 6, 0);
                }

                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx3[index]);
                } else {
                    frameX = (short) (x + Leftdx3[index]);
                }
                frameY = (short) (y + dy3[index]);

                index++;

                // On the tick index first reaches 7 with lianhit at 1, the chance is min(100,
                // attRange*40) percent: 40 at attRange 1, 80 at 2, 100 from 3 on. A hit counts the
                // attack, clears attRange and lianhit, and the break leaves the state switch, so
                // the end-of-swing check and the hit box switch below are skipped for this tick.
                if (index == 7 && lianhit == 1) {
                    if (attRange > 0
                            && canvas.engine.gameRank != 0
                            && canvas.engine.gameRank != 0
                            && Tools.NextInt(100) < Math.min(100, attRange * 40)) {
                        lianhit = 1;
                        canvas.engine.AttackCount++;

                        canvas.engine.AttackCountTime = 18;

                        if (canvas.engine.AttackCount == 1) {
                            canvas.engine.AttackCountTime += 15;
                            canvas.engine.showAttackKey = 1;
                            canvas.engine.showKeyTime = 15;
                        }
                        attRange = 0;
                        lianhit = 0;
                        break;
                    }
                }

                // The swing ends at index 7, or at 13 when lianhit is 1, so the table slots 7 to
                // 12 are only reached as a follow-up. attRange then steps through 0..3 and wraps.
                if (index >= (lianhit == 1 ? 13 : 7)) {
                    attRange++;
                    if (attRange > 3) {
                        attRange = 0;
                    }

                    // attRange has already been stepped here, so the roll succeeds min(100,
                    // attRange*20) percent of the time: 0 after a wrap, then 20, 40 or 60. A first
                    // counted attack, or gameRank 0, promotes lianhit without a roll.
                    if (lianhit == 1
                            && (canvas.engine.AttackCount == 1
                            || Tools.NextInt(100) < Math.min(100, attRange * 20) || canvas.engine.gameRank == 0)) {
                        attRange = 0;
                        lianhit = 2;
                    }

                    // RoleWeaponID indexes DaoNaiJiu only when it is non-zero, because of the
                    // short-circuit, and it must stay below 4, the array length. An empty value
                    // cancels any pending follow-up, including one just promoted to 2.
                    if (Engine.RoleWeaponID != 0 && DaoNaiJiu[Engine.RoleWeaponID] <= 0
                            && (canvas.engine.gameRank != 0 || canvas.engine.eventIndex >= 35)) {
                        lianhit = 0;
                    }

                    // The first counted attack opens a window of 18+15 = 33 ticks and shows a key
                    // with a random direction from the remainder by 4. The second clears the
                    // counter and shows key 2 or 3 by facing, but all of that is undone when rage
                    // is below 80.
                    if (lianhit == 2) {
                        lianhit = 0;
                        canvas.engine.AttackCount++;

                        canvas.engine.AttackCountTime = 18;

                        if (canvas.engine.AttackCount == 1) {
                            canvas.engine.AttackCountTime += 15;
                            canvas.engine.showAttackKey = 1;
                            canvas.engine.ShowKeyDir = (byte) (Tools.NextInt(100) % 4);
                            canvas.engine.showKeyTime = 15;
                        } else if (canvas.engine.AttackCount == 2) {
                            canvas.engine.AttackCount = 0;
                            canvas.engine.AttackCountTime = 0;

                            canvas.engine.showAttackKey = (byte) (isLeft == 1 ? 2 : 3);

                            canvas.engine.ShowKeyDir = (byte) (Tools.NextInt(100) % 4);
                            canvas.engine.showKeyTime = 15;
                            if (rage < 80) {
                                canvas.engine.showAttackKey = 0;
                                canvas.engine.ShowKeyDir = -1;

                                canvas.engine.showKeyTime = 0;
                                canvas.engine.AttackCount = 0;
                            }
                        }
                    }

                    if (index == 12) {
                        SetEnterReadyFalse();
                    }

                    index = 0;
                    // Releasing the enter key here lets the next press start or extend a swing.
                    canvas.engine.keyEnterFree();
                }

                // These cases test the index after the increment, so case 2 pairs with the frame
                // drawn from slot 1. After a reset index is 0 and no case matches, so that tick
                // has no hit box.
                switch (index) {
                    case 2:
                    case 5:
                        hitarray[2] = 94;
                        hitarray[3] = 45;
                        // Width 94 from frameX-70 spans frameX-70..frameX+24 facing left, and
                        // frameX+30..frameX+124 facing right.
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -70 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 1;

                        hittype = 0;
                        hittypechageflag = 0;
                        break;

                    case 7:
                        hitarray[2] = 94;
                        hitarray[3] = 45;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -70 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 1;

                        hittype = 0;
                        hittypechageflag = 0;
                        break;

                    case 10:
                        hitarray[2] = 94;
                        hitarray[3] = 50;
                        hitarray[0] = (short) (frameX + (isLeft > 0 ? -70 : 30));
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 1;

                        hittype = 0;
                        // Only the last hit of the long combo sets hittypechageflag.
                        hittypechageflag = 1;
                        break;

                    case 16:
                        hitarray[2] = 73;
                        hitarray[3] = 45;
                        hitarray[0] = (short) (frameX - 5);
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 2;
                        break;

                    case 20:
                        hitarray[2] = 83;
                        hitarray[3] = 45;
                        hitarray[0] = (short) (frameX - 9);
                        hitarray[1] = (short) (frameY - hitarray[3]);
                        hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                        hitarray[5] = 5;
                }
                break;

            case 4:
                byte[] tframe4 = {11, 12, 28, 29};
                byte[] Rightdx4 = {-16, 1, -12, 2};
                byte[] Leftdx4 = {2, -14, -1, -16};
                byte[] dy4 = {0, 0, 0, 0};

                // index is not bounded by the tables. nowindex cycles the four frames, and the
                // state ends at index 12, so the dash lasts 12 ticks and moves 120 pixels.
                byte nowindex = (byte) (index % 4);

                if (index == 0) {
                    canvas.effect.addEftShakeScreen(12, 4);
                }

                if (Sound.isOpen == 1 && nowindex == 0) {
                }

                imgframe = tframe4[nowindex];
                if (isLeft == 0) {
                    roleMove(10, 0);
                    frameX = (short) (x + Rightdx4[nowindex]);
                } else {
                    roleMove(-10, 0);
                    frameX = (short) (x + Leftdx4[nowindex]);
                }
                frameY = (short) (y + dy4[nowindex]);

                // Tested before the increment, so the shine fires on ticks 1, 5 and 9.
                if ((index % 4) == 1) {
                    canvas.effect.addEftShineScreen((short) 9999);
                }


                index++;

                hitarray[2] = 120;
                hitarray[3] = 45;
                hitarray[0] = (short) (frameX - 34);
                hitarray[1] = (short) (frameY - hitarray[3]);
                hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
                hitarray[5] = 5;

                hittype = 2;
                hittypechageflag = 0;
                byte adjx = 20;
                byte adjy = -40;
                if (imgframe == 11) {
                    Tools.DrawFrame_A(g, Tools.IMG_EFT0, DfqEff0Frame, DfqEff0Clip,
                            x - 62 + adjx, y + 19 + adjy, (byte) 0, (byte) 0, (short) y);
                }

                if (imgframe == 12) {
                    Tools.DrawFrame_A(g, Tools.IMG_EFT0, DfqEff0Frame, DfqEff0Clip,
                            x - 20 + adjx, y + 1 + adjy, (byte) 2, (byte) 0, (short) (y - 1));
                    Tools.DrawFrame_A(g, Tools.IMG_EFT0, DfqEff0Frame, DfqEff0Clip,
                            x - 57 + adjx, y + 23 + adjy, (byte) 1, (byte) 0, (short) (y + 1));
                }
                if (imgframe == 28) {
                    Tools.DrawFrame_A(g, Tools.IMG_EFT0, DfqEff0Frame, DfqEff0Clip,
                            x - 62 + adjx, y + 19 + adjy, (byte) 0, (byte) 1, (short) y);
                }
                if (imgframe == 29) {
                    Tools.DrawFrame_A(g, Tools.IMG_EFT0, DfqEff0Frame, DfqEff0Clip,
                            x - 20 + adjx, y + 1 + adjy, (byte) 2, (byte) 1, (short) (y - 1));
                    Tools.DrawFrame_A(g, Tools.IMG_EFT0, DfqEff0Frame, DfqEff0Clip,
                            x - 57 + adjx, y + 23 + adjy, (byte) 1, (byte) 0, (short) (y + 1));
                }

                if (index == 12) {
                    if (canvas.engine.comBoSuccess == 1) {
                        canvas.effect.addflynumberV((short) 2, (short) canvas.engine.MainRole.x,
                                (short) (canvas.engine.MainRole.y - 60), (short) 0, (short) (Tools.NextInt(100) % 5),
                                (short) (canvas.engine.MainRole.y + 1));
                    }

                    // hittypechageflag is raised on the last tick so the final hit differs from
                    // the earlier ones.
                    index = 0;
                    hittypechageflag = 1;
                    SetRoleState(ROLE_STOP);
                }
                break;

            case 5:
                byte[] tframe5 = {5, 6, 7, 7};
                byte[] rdx5 = {2, 1, 1, 1};
                byte[] ldx5 = {-2, 1, 1, 2};

                imgframe = tframe5[index];
                frameX = (short) (x + (isLeft > 0 ? ldx5[index] : rdx5[index]));
                frameY = (short) y;

                // The hit box appears only on the last of the four frames. It is 173x143, centred
                // near frameX with its top at frameY-70.
                if (index == 3) {
                    SetHitArray((short) (frameX - 80), (short) (frameY - 70), (short) 173, (short) 143,
                            isLeft > 0 ? (byte) 0 : (byte) 1, (byte) 5);
                    canvas.effect.addEftShakeScreen(3, 4);
                    hittype = 4;
                    hittypechageflag = 1;
                    canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? -29 : 15)),
                            (short) (frameY - 13), (short) 0, (short) 0, (short) (y + 1));
                }

                index++;
                if (index >= 4) {
                    SetRoleState(ROLE_STOP);
                }
                break;

            case 6:
                byte[] tframe6 = {5, 5, 5, 5, 6, 7, 7, 7, 7, 7};
                byte[] rdx6 = {2, 2, 2, 2, 1, 1, 1, 1, 1, 1};
                byte[] ldx6 = {-2, -2, -2, -2, 1, 2, 2, 2, 2, 2};
                // The first four frames lift the sprite by up to 60 pixels. The role moves 5
                // pixels a tick for ticks 0..4, 25 in all.
                byte[] dy6 = {-20, -55, -60, -55, 0, 0, 0, 0, 0, 0};

                imgframe = tframe6[index];

                frameX = (short) (x + (isLeft > 0 ? ldx6[index] : rdx6[index]));
                frameY = (short) (y + dy6[index]);

                if (index == 3) {
                    canvas.engine.stopGameRun = 10;
                    canvas.effect.addEffectV((short) 22, (short) (canvas.engine.MainRole.x - 7
                            + (canvas.engine.MainRole.isLeft > 0 ? 26 : 40)), (short) (canvas.engine.MainRole.y - 110),
                            (short) 0, (short) canvas.engine.MainRole.isLeft, (short) 1000);
                }

                if (index < 5) {
                    roleMove(isLeft == 0 ? 5 : -5, 0);
                }

                if (index == 6) {
                    SetHitArray((short) (frameX - 80), (short) (frameY - 70), (short) 173, (short) 143,
                            isLeft > 0 ? (byte) 0 : (byte) 1, (byte) 5);
                    canvas.effect.addEftShakeScreen(5, 6);

                    hittype = 4;
                    hittypechageflag = 1;

                    canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? -29 : 15)),
                            (short) (frameY - 13), (short) 0, (short) 0, (short) (y + 1));
                }

                if (Sound.isOpen == 1 && index == 5) {
                }

                index++;
                if (index >= 10) {
                    if (canvas.engine.comBoSuccess == 1) {
                        canvas.effect.addflynumberV((short) 2, (short) canvas.engine.MainRole.x,
                                (short) (canvas.engine.MainRole.y - 60), (short) 0, (short) (Tools.NextInt(100) % 5),
                                (short) (canvas.engine.MainRole.y + 1));
                    }
                    SetRoleState(ROLE_STOP);
                }
                break;

            case 7:
                byte[] tframe7 = {11, 12, 28, 29};
                byte[] Rightdx7 = {-16, 1, -12, 2};
                byte[] Leftdx7 = {2, -14, -1, -16};
                byte[] dy7 = {0, 0, 0, 0};

                byte nowindex7 = (byte) (index % 4);

                imgframe = tframe7[nowindex7];

                // The dart and the red flash start on the second tick, not the first.
                if (index == 1) {
                    canvas.effect.addEftDart(canvas.engine.MainRole.x + 12,
                            canvas.engine.MainRole.y - (canvas.engine.MainRole.h / 2), 100);
                }

                if (index == 1) {
                    canvas.engine.RedBgShine = 28;
                    canvas.effect.addEftShakeScreen(16, 4);
                }

                if (isLeft == 0) {
                    frameX = (short) (x + Rightdx7[nowindex7]);
                } else {
                    frameX = (short) (x + Leftdx7[nowindex7]);
                }
                frameY = (short) (y + dy7[nowindex7]);

                if (index < 24 && (index % 4) == 1) {
                    canvas.effect.addEftShineScreen((short) 9999);
                }

                index++;

                // The state ends when index reaches 20, so this box is set on every tick. Its [4]
                // is 2 instead of a facing, and it spans 480x640 from frameX-129, frameY-160.
                if (index < 24) {
                    hitarray[2] = 480;
                    hitarray[3] = 640;
                    hitarray[0] = (short) ((frameX - 9) - 120);
                    hitarray[1] = (short) (frameY - 160);
                    hitarray[4] = 2;
                    hitarray[5] = 5;

                    hittype = 4;
                    hittypechageflag = 0;
                }

                if (index == 20) {
                    hittypechageflag = 1;
                    SetRoleState(ROLE_STOP);
                }
                break;

            case 9:
                byte tframe9 = 13;
                byte Rightdx9 = -6;
                byte Leftdx9 = 6;
                byte dy9 = 0;

                imgframe = tframe9;
                if (isLeft == 0) {
                    if (index < 2) {
                        roleMove(-2, 0);
                    }
                    frameX = (short) (x + Rightdx9);
                } else {
                    if (index < 2) {
                        roleMove(2, 0);
                    }
                    frameX = (short) (x + Leftdx9);
                }
                frameY = (short) (y + dy9);

                // behitpower is set once on the first tick. The role slides 2 pixels away from its
                // facing for two ticks and returns to state 1 after 5 ticks.
                if (index == 0) {
                    behitpower = 20;
                    canvas.effect.addEftMoveFog((short) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)),
                            (short) (frameY + 1), (short) (isLeft > 0 ? 2 : -2), (short) (y + 1));
                    canvas.effect.addEftMoveFog((short) 1, (short) (frameX + (isLeft > 0 ? 7 : 14)),
                            (short) (frameY + 1), (short) (isLeft > 0 ? 2 : -2), (short) (y + 1));
                }

                index++;
                if (index == 5) {
                    SetRoleState(ROLE_STOP);
                }
                break;

            case 10:
                byte[] tframe10 = {3, 4, 26, 27, 8, 8};
                byte[] rdx10 = {10, 10, 10, 10, -17, -17};
                byte[] ldx10 = {10, 10, 10, 10, -17, -17};

                imgframe = tframe10[index];
                frameX = (short) (x + (isLeft > 0 ? ldx10[index] : rdx10[index]));
                frameY = (short) y;

                // Four ticks at 15 pixels, then two at 8, carry the role 76 pixels. The hit lands
                // on the fifth tick.
                if (index < 4) {
                    roleMove(isLeft > 0 ? -15 : 15, 0);
                }
                if (index >= 4) {
                    roleMove(isLeft > 0 ? -8 : 8, 0);
                }

                if (index == 0) {
                    canvas.effect.addEftMoveFog((byte) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)),
                            (short) (frameY + 1), (short) (isLeft > 0 ? 2 : -2), (short) (y + 1));
                } else if (index == 3) {
                    canvas.effect.addEftMoveFog((byte) 0, (short) (frameX + (isLeft > 0 ? 33 : -12)),
                            (short) (frameY + 1), (short) (isLeft > 0 ? 2 : -2), (short) (y + 1));
                }

                if (index == 4) {
                    SetHitArray((short) (frameX - 9), (short) (frameY - 43), (short) 73, (short) 43,
                            isLeft > 0 ? (byte) 0 : (byte) 1, (byte) 5);

                    hittype = 1;
                    hittypechageflag = 1;
                }

                index++;
                if (index >= 6) {
                    SetRoleState(ROLE_STOP);
                }
                break;

            case 11:
                byte[] tframe11 = {14, 15};
                byte[] Rightdx11 = {-28, -27};
                byte[] Leftdx11 = {17, 17};
                byte[] dy11 = {-20, -3};

                byte nowindex11;
                // Only the first two ticks advance the frame. From index 2 on, slot 1 is held so
                // the tables are never overrun.
                if (index < 2) {
                    nowindex11 = (byte) index;
                } else {
                    nowindex11 = 1;
                }

                imgframe = tframe11[nowindex11];
                // The vertical steps sum to zero (-16-16+8+8-2+2-1+1), so the role lands back on
                // its starting y. Ticks 8 and 9 hold still before the state ends.
                if (isLeft == 0) {
                    if (index < 2) {
                        roleMove(-16, -8);
                    } else if (index < 4) {
                        roleMove(-8, 8);
                    } else if (index < 5) {
                        roleMove(-2, -2);
                    } else if (index < 6) {
                        roleMove(-2, 2);
                    } else if (index < 7) {
                        roleMove(-1, -1);
                    } else if (index < 8) {
                        roleMove(-1, 1);
                    }
                    frameX = (short) (x + Rightdx11[nowindex11]);
                } else {
                    if (index < 2) {
                        roleMove(16, -8);
                    } else if (index < 4) {
                        roleMove(8, 8);
                    } else if (index < 5) {
                        roleMove(2, -2);
                    } else if (index < 6) {
                        roleMove(2, 2);
                    } else if (index < 7) {
                        roleMove(1, -1);
                    } else if (index < 8) {
                        roleMove(1, 1);
                    }
                    frameX = (short) (x + Leftdx11[nowindex11]);
                }
                frameY = (short) (y + dy11[nowindex11]);

                index++;
                if (index >= 10) {
                    SetRoleState(ROLE_STOP);
                }
                break;

            case 13:
                byte[] tframe13 = {14, 15};
                byte[] Rightdx13 = {-28, -27};
                byte[] Leftdx13 = {17, 17};
                byte[] dy13 = {-20, -3};

                byte nowindex13;
                if (index < 2) {
                    nowindex13 = (byte) index;
                } else {
                    nowindex13 = 1;
                }

                imgframe = tframe13[nowindex13];
                if (isLeft == 0) {
                    if (index < 2) {
                        roleMove(-25, 0);
                    }
                    frameX = (short) (x + Rightdx13[nowindex13]);
                } else {
                    if (index < 2) {
                        roleMove(25, 0);
                    }
                    frameX = (short) (x + Leftdx13[nowindex13]);
                }
                frameY = (short) (y + dy13[nowindex13]);

                // The state stays 13, so from index 10 on these assignments repeat on every call.
                // The clamped nowindex13 keeps the growing index safe for the table lookups.
                index++;
                if (index >= 10) {
                    if (Message.pay11) {
                        GCanvas.gameStatus = 3;
                    } else {
                        GCanvas.gameStatus = 34;
                    }
                    GCanvas.index = 0;
                    canvas.DeadEff = -1;
                }
                break;

            case 14:
                switch (index) {
                    case 0:
                        imgframe = 0;
                        frameX = (short) x;
                        frameY = (short) y;
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 7, y, 0, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 2);
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y, 0, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 2);
                        // Seven segments are stacked 29 pixels apart, reaching y-29 up to y-203
                        // above the base pair.
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 19, y - i * 29, 32, 0, 5, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 2);
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y - i * 29, 32, 0, 5, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 2);
                        }

                        break;

                    case 1:
                        imgframe = 0;
                        frameX = (short) x;
                        frameY = (short) y;
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 2, y, 0, 0, 22, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 2);
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y, 0, 0, 22, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 2);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 14, y - i * 29, 32, 0, 10, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 2);
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y - i * 29, 32, 0, 10, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 2);
                        }

                        break;

                    case 2:
                        imgframe = 0;
                        frameX = (short) x;
                        frameY = (short) y;
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x - 8, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 2);
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 2);
                        Tools.addObject(Tools.TYPE_RECT, x + 20, y - 29, 8, 232, true, Tools.BOTTOM, 15790320, y + 2);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 4, y - i * 29, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 2);
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 27, y - i * 29, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 2);
                        }

                        break;

                    case 3:
                        imgframe = -1;
                        frameX = (short) x;
                        frameY = (short) y;

                        // The specific images are dropped on the fourth tick, before this tick's
                        // objects are added.
                        Tools.removeImage(64);
                        Tools.removeImage(65);
                        Tools.removeImage(66);
                        Tools.removeImage(67);
                        Tools.removeImage(68);
                        Tools.removeAllImage();

                        Tools.addObject(Tools.IMG_DRIVE_EFF, x - 8, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 2);
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 2);
                        Tools.addObject(Tools.TYPE_RECT, x + 20, y - 29, 8, 232, true, Tools.BOTTOM, 15790320, y + 2);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 4, y - i * 29, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 2);
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 27, y - i * 29, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 2);
                        }

                        break;

                    default:
                        imgframe = -1;
                        frameX = (short) x;
                        frameY = (short) y;
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x - 8, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 2);
                        Tools.addObject(Tools.IMG_DRIVE_EFF, x + 24, y, 0, 0, 32, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 2);
                        Tools.addObject(Tools.TYPE_RECT, x + 20, y - 29, 8, 232, true, Tools.BOTTOM, 15790320, y + 2);
                        for (int i = 1; i < 8; i++) {
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 4, y - i * 29, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_NONE, y + 2);
                            Tools.addObject(Tools.IMG_DRIVE_EFF, x + 27, y - i * 29, 32, 0, 17, 29, Tools.BOTTOM, Tools.TRANS_HORIZONTAL, y + 2);
                        }

                        // The sprite falls 29 pixels a tick: at index 4 it is drawn at y-285, and
                        // at index 12 at y-53, that is 285-232.
                        Tools.DrawFrame_B(g, Tools.IMG_DFQ_MOTO, DfqMotoFrame, DfqMotoClip,
                                x - 15, (y - (53 + (232 - (29 * (index - 4))))), 0, isLeft, y + 2);
                }

                index++;

                // After 13 ticks the role switches to driving, with w set to 86.
                if (index >= 13) {
                    canvas.effect.addEftShakeScreen(2, 2);
                    canvas.engine.RoleIsDrive = true;
                    SetRoleState(ROLE_STOP);
                    w = 86;
                }

                break;
        }
    }


	/**
	 * Boss/enemy animation state machine. RunBoar runs once per tick and advances index, which selects
	 * the entry of each state's frame and offset tables.
	 */

    /**
     * hitarray layout: [0] x, [1] y, [2] w, [3] h, [4] dir, [5] pow.
     */
    public void SetHitArray(short x, short y, short w, short h, byte dir, byte pow)     //设置触发值
    {
        hitarray[2] = w;
        hitarray[3] = h;
        hitarray[0] = x;
        hitarray[1] = y;
        hitarray[4] = dir;
        hitarray[5] = pow;

    }

    public void SetEnterReadyFalse()
    {
        enterReady = 0;
        enterReadyTime = 3;
    }


    /**
     * Result is lvl*(lvl+1), e.g. level 10 needs 110. From level 181 on (181*182 = 32942) the
     * value no longer fits in a short and wraps.
     */
    public short getlvlupExp(short lvl)
    {
        return (short) (lvl * lvl + lvl);
    }

    /**
     * Every state that finishes sets all canhit entries back to 1 before SetRoleState, so the next
     * state starts with all attacks allowed.
     */
    public void RunBoar()       //人物怪物动作执行
    {
        switch (state)
        {
            case 1:           //站立状态时
            {
                byte[] Rightdx = {0, 1}; //向右执行动画帧偏移量
                byte[] Leftdx = {0, 1}; //向左执行动画帧偏移量
                byte[] dy = {3, 3};  //人物动画帧Y轴偏移量

                // index only advances on even gameTime, so each of the two idle frames stays up
                // for two ticks.
                if ((GCanvas.gameTime % 2 == 0))
                {
                    index++;
                    index %= 2;    //进入循环;
                }
                imgframe = (byte) index;
                if (isLeft == 0)
                {

                    frameX = (short) (x + Rightdx[index]);
                }
                else
                {

                    frameX = (short) (x + Leftdx[index]);
                }

                frameY = (short) (y + dy[index]);
                for (int i = 0; i < 5; i++)
                {
                    canhit[i] = 1;
                }         //所有攻击Arrayhit置为可攻击

                break;
            }
            case 2:              //跑动状态时
            {
                byte[] tframe = {2, 3, 4, 5};    //跑动帧集
                byte[] Rightdx = {0, 2, -1, 2}; //向右执行动画帧偏移量
                byte[] Leftdx = {0, 2, 1, 2}; //向左执行动画帧偏移量
                byte[] dy = {4, 5, 5, 5};   //人物动画帧Y轴偏移量



                // index is read before the wrap below, so it must be 0..3 on entry or the tables
                // overflow.
                roleMove(Xmove, Ymove);   //改变x,y
                imgframe = tframe[index];
                if (isLeft == 0)
                {
                    frameX = (short) (x + Rightdx[index]);
                }
                else
                {
                    frameX = (short) (x + Leftdx[index]);
                }
                frameY = (short) (y + dy[index]);

                index++;
                index %= 4;
                for (int i = 0; i < 5; i++)
                {
                    canhit[i] = 1;
                }

                break;
            }
            case 3:        //射击
            {
                // Ten ticks. Frame 6 appears at index 0, 3, 6, 7 and 8, so one pass fires five
                // shots.
                byte[] tframe1 = {6, 7, 7, 6, 7, 7, 6, 6, 6, 7};
                byte[] Rightdx = {0, -2, -2, 0, -2, -2, 0, 0, -2, -2};
                byte[] Leftdx = {-13, -4, -4, -13, -4, -4, -13, -13, -4, -4};


                byte dy = 4;           //动作偏移不同

                byte nowindex = (byte) index;
                imgframe = tframe1[nowindex];
                if (isLeft == 0)
                {
                    frameX = (short) (x + Rightdx[nowindex]);
                }
                else
                {
                    frameX = (short) (x + Leftdx[nowindex]);
                }
                frameY = (short) (y + dy);
                //播放射击特效

                if (imgframe == 6)
                {
                    // The shot starts 9 px left of the sprite when facing left, or 56 px right
                    // when facing right, and 44 px above it.
                    canvas.effect.addEftShotFly((short) (frameX + (isLeft > 0 ? -9 : 56)), (short) (frameY - 44), (short) isLeft, attackpow);
                }
                index++;
                if (index == 10)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }     //所有攻击状态数值开放
                    // Tells the AI the shooting pass is over; set only here, when index reaches
                    // 10.
                    AiactCom = true;     //Ai动作执行完成
                    SetRoleState(ROLE_STOP);
                }
                break;
            }
            case 5:             //冲撞攻击
            {
                byte dy = 4;
                byte dx = 0;
                imgframe = 8;
                frameX = (short) x;
                frameY = (short) (y + dy);
                if (index == 1)
                {
                    //播放撞击动画
                    canvas.effect.addEftShockHit((byte) 0, (short) (frameX + (isLeft > 0 ? -9 : -4)), (short) (frameY - 13), (short) 0, (short) 0, (short) (y - 1));
                }
                // The charge only connects when the main role is within 20 px vertically and
                // overlaps the 120x40 box starting at (x-35, y+15).
                if (Math.abs(canvas.engine.MainRole.y - this.y) < 20)
                {
                    if (Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, x - 35, y + 15, 120, 40))
                    {

                        // Knock-back of 10 px in the facing direction happens only on the first
                        // tick, not on every tick of contact.
                        if (index == 0)
                        {
                            canvas.engine.MainRole.x += ((isLeft == 1) ? -10 : 10);

                        }

                        // Checking state 9 first avoids restarting the hit animation while it is
                        // already playing.
                        if (!(canvas.engine.MainRole.state == 9))

                        {
                            canvas.engine.MainRole.SetRoleState(ROLE_HURT);
                        }

                    }
                }

                index++;
                // After six ticks (index 0..5) the charge chains into the dash-and-shoot state.
                if (index > 5)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }	//所有攻击状态数值开放
                    SetRoleState((byte) 6);

                }
                break;
            }

            case 6:       //冲刺后连续射击
            {
                byte[] tframe2 = {2, 3, 4, 5, 6, 7, 2, 6, 7, 2, 6, 7, 2, 6, 7, 2, 6, 7};
                byte[] Rightdx = {0, 2, -1, 2, 0, -2, 0, 0, -2, 0, 0, -2, 0, 0, -2, 0, 0, -2};
                byte[] Leftdx = {0, 2, 1, 2, -13, -4, 0, -13, -4, 0, -13, -4, 0, -13, -4, 0, -13, -4};
                byte[] dy = {4, 5, 5, 5, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4};
                imgframe = tframe2[index];

                // Ticks 0..3 dash in four equal steps. The step is a quarter of the distance, e.g.
                // 100 px gives 25 px per tick. Integer division can leave the role up to 3 px
                // short of the target.
                if (index < 4)
                {
                    if (index == 0)
                    {
                        startX = (short) ((Tools.setOffX + 176 - x - w) / 4);
                        startY = (short) ((Tools.setOffY + canvas.map.MoveArea[2] - y) / 4);
                    }
                    // Faces right while dashing and turns left on tick 4, so the shots that follow
                    // head left.
                    isLeft = 0;
                    nextIsLeft = false;
                    x += startX;
                    y += startY;
                }
                else if (index == 4)
                {
                    isLeft = 1;
                    nextIsLeft = true;
                }
                else if (index == 6 || index == 9 || index == 12 || index == 15)
                {
                    // Each of these ticks comes just before a firing tick (7, 10, 13, 16), so the
                    // four volleys step down 20 px each, 80 px in all.
                    y += 20;
                }
                if (isLeft == 0)
                {
                    frameX = (short) (x + Rightdx[index]);
                }
                else
                {
                    frameX = (short) (x + Leftdx[index]);
                }
                frameY = (short) (y + dy[index]);
                // Shots fire at index 4, 7, 10, 13 and 16: five shots over 18 ticks.
                if (imgframe == 6)
                {
                    canvas.effect.addEftShotFly((short) (frameX + (isLeft > 0 ? -9 : 56)), (short) (frameY - 44), (short) isLeft, attackpow);
                }
                index++;
                if (index >= 18)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }     //所有攻击状态数值开放
                    SetRoleState(ROLE_STOP);
                }


                break;
            }

            case 8:     //跳跃位移
            {
                byte rightdx = -5;
                byte leftdx = 0;
                byte[] dy = {-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};
                if (index == 5 || index >= 8)
                {
                    imgframe = 11;
                }
                else
                {
                    imgframe = 10;
                }
                // Moves 5 px per tick against the facing direction for ten ticks (50 px in total),
                // then holds still.
                if (isLeft == 0)
                {
                    if (index < 10)
                    {
                        roleMove(-5, 0);
                    }
                    frameX = (short) (x + rightdx);
                }
                else
                {
                    if (index < 10)
                    {
                        roleMove(5, 0);
                    }
                    frameX = (short) (x + leftdx);
                }
                // From index 10 on, the landing height dy[9] is kept so the table is not read past
                // its end.
                if (index < 10)
                {
                    frameY = (short) (y + dy[index]);
                }
                else
                {
                    frameY = (short) (y + dy[9]);
                }
                // canhit[0] stays off for the landed half of the jump and is only restored when
                // the state ends.
                if (index > 9)
                {
                    canhit[0] = 0;
                }

                index++;
                if (index >= 20)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }     //所有攻击状态数值开放
                    // The jump always leads into the charge attack.
                    SetRoleState((byte) 5);
                }
                break;
            }
            case 9:     //受击状态
            {
                byte tframe = 8;     //受击帧
                byte[] zdx = new byte[]{1, -1, 1, -1};
                byte rightdx = -9;
                byte leftdx = 1;
                byte dy1 = 4;
                imgframe = tframe;


                if (isLeft == 0)
                {
                    if (index == 0)
                    {
                        roleMove(-1, 0);
                    }
                    // zdx alternates +1/-1 so the hurt sprite shakes sideways; index % 4 keeps the
                    // lookup in range.
                    frameX = (short) (x + rightdx + (zdx[index % 4]));
                }
                else
                {
                    if (index == 0)
                    {
                        roleMove(1, 0);
                    }
                    frameX = (short) (x + leftdx + (zdx[index % 4]));
                }
                frameY = (short) (y + dy1);
                // Blood effects are added only on the first three ticks, matching the three
                // entries of rdx/ldx/dy.
                if (index < 3)
                {
                    byte[] rdx = new byte[]{30, 30, 32};
                    byte[] ldx = new byte[]{-2, -3, 6};
                    byte[] dy = new byte[]{-46, -46, -32};
                    canvas.effect.addEftBlood((byte) index, (short) (frameX + (isLeft > 0 ? ldx[index] : rdx[index])), (short) (frameY + dy[index]), (byte) isLeft, (short) (y + 1));

                }

                index++;
                if (index == 4)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }     //所有攻击状态数值开放
                    SetRoleState(ROLE_STOP);
                }

                break;
            }

            case 11:     //后退位移
            {
                byte[] tframe3 = {8, 9, 10, 11};
                byte[] Rightdx = {-27, -49, -69, -71};
                byte[] Leftdx = {18, 38, 59, 59};
                byte[] dy = {5, 5, 5, 7};

                byte nowindex1;
                if (index < 4)
                {
                    nowindex1 = (byte) index;
                }
                else
                {
                    nowindex1 = 3;
                }
                imgframe = tframe3[nowindex1];
                if (isLeft == 0)
                {
                    if (index < 4)
                    {
                        roleMove(-13, 0);
                    }
                    // Each tick moves 13 px, so adding back (n+1)*13 draws the sprite relative to
                    // where the step-back started. Ticks 4..7 hold the last frame.
                    frameX = (short) (x + Rightdx[nowindex1] + ((nowindex1 + 1) * 13));
                }
                else
                {
                    if (index < 4)
                    {
                        roleMove(13, 0);
                    }
                    frameX = (short) (x + Leftdx[nowindex1] - ((nowindex1 + 1) * 13));
                }
                frameY = (short) (y + dy[nowindex1]);
                index++;
                if (index == 8)
                {
                    for (int i = 0; i < 5; i++)
                    {
                        canhit[i] = 1;
                    }     //所有攻击状态数值开放
                    SetRoleState((byte) 5);
                }
                break;
            }
            case 13:      //死亡状态,闪烁后隐藏
            {
                byte[] tframe4 = {8, 9, 10, 11};
                byte[] Rightdx = {-27, -49, -69, -71};
                byte[] Leftdx = {18, 38, 59, 59};
                byte[] dy = {5, 5, 5, 7};
                byte nowindex2;
                if (index < 4)
                {
                    nowindex2 = (byte) index;
                }
                else
                {
                    nowindex2 = 3;
                }
                imgframe = tframe4[nowindex2];
                if (isLeft == 0)
                {
                    if (index < 4)
                    {
                        roleMove(-13, 0);
                    }
                    frameX = (short) (x + Rightdx[nowindex2] + ((nowindex2 + 1) * 13));
                }
                else
                {
                    if (index < 4)
                    {
                        roleMove(13, 0);
                    }
                    frameX = (short) (x + Leftdx[nowindex2] - ((nowindex2 + 1) * 13));
                }
                frameY = (short) (y + dy[nowindex2]);
                // Hiding the frame on ticks 6 and 8 makes the body blink before it vanishes.
                if (index == 6 || index == 8)
                {
                    imgframe = -1;
                }
                index++;

                // State 0 is left to mean "gone"; no case handles it.
                if (index > 10)
                {
                    SetRoleState(ROLE_HIDE);
                }

                // The state check skips blood on the tick the role switches to 0. imgframe 8..11
                // maps to tindex 0..3.
                if ((imgframe >= 8 && imgframe <= 11) && state != 0)
                {
                    byte[] rdx = new byte[]{30, 8, 8, -8};
                    byte[] ldx = new byte[]{-2, 21, 31, 35};
                    byte[] dy2 = new byte[]{-46, -38, -15, 0};
                    byte tindex = (byte) (imgframe - 8);

                    canvas.effect.addEftBlood(tindex, (short) (frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])), (short) (frameY + dy2[tindex]), (byte) isLeft, (short) (y + 1));

                }
                break;
            }
            default:
                break;
        }

    }

	

	// 按当前状态更新帧、位置与攻击判定
    public void RunCattle(Graphics g) {
        switch (state) {
        case 1:
            byte[] tframe1 = { 0, 1 };

            byte[] Rightdx1 = { 0, 2 };
            byte[] Leftdx1 = { 0, 1 };
            byte[] dy1 = { 3, 3 };
            imgframe = tframe1[index];
            if (isLeft == 0) {
                frameX = (short) (x + Rightdx1[index]);
            } else {
                frameX = (short) (x + Leftdx1[index]);
            }
            frameY = (short) (y + dy1[index]);  
            // Frames advance only on even gameTime, so each frame is shown for two ticks.
            if(GCanvas.gameTime%2==0){
            	 for(int i=0;i<5;i++)
            	 	 canhit[i] = 1;
                index++;
                index %= 2;
            }
            break;
        case 2:         // 移动
            byte[] tframe2 = { 2, 3, 4, 5 };

            byte[] Rightdx2 = { 0, 4, 1, 3 };
            byte[] Leftdx2 = { 0, 0, 0, 0 };
            byte[] dy2 = { 3, 3, 3, 3 };
            roleMove(Xmove, Ymove);
            imgframe = tframe2[index];
            if (isLeft == 0) {
                frameX = (short) (x + Rightdx2[index]);
            } else {
                frameX = (short) (x + Leftdx2[index]);
            }
            frameY = (short) (y + dy2[index]);
            index++;
            index %= 4;
            
            for(int i=0;i<5;i++)
            	canhit[i] = 1;   
            break;
        case 3: // 攻击
            byte[] tframe3 = { 10, 11 };
            byte[] Rightdx3 = { -4, 8 };
            byte[] Leftdx3 = { 2, -25 };
            byte[] dy3 = { 3, 3 };
            byte nowindex3;
            // The tables hold only two entries, so index 2 and 3 reuse entry 1.
            if(index < 2)
            	nowindex3 = (byte) index;
            else
            	nowindex3 = (byte)1;
            
            imgframe = tframe3[nowindex3];
            if (isLeft == 0) {
                frameX = (short) (x + Rightdx3[nowindex3]);
            } else {
                frameX = (short) (x + Leftdx3[nowindex3]);
            }
            frameY = (short) (y + dy3[nowindex3]);

            // 攻击效果
            if (index >= 1 && index <= 2) {
                byte[] rdx = { 29, 30 };
                byte[] ldx = { -14, -14 };
                byte[] dy4 = { -21, -27 };
                byte tindex = (byte) (index - 1);
                canvas.effect.addEftHit(tindex,  (short)(frameX + (isLeft > 0 ? ldx[tindex] : rdx[tindex])), 
                		(short)(frameY + dy4[tindex]), (byte)isLeft,(short)(y+1));
            }

            // index is advanced before the state check and the hit-box switch, so "case 1" below
            // fills hitarray on the tick that drew index 0, and index 4 ends the attack after four
            // ticks.
            index++;
            if (index == 4) {
                for(int i=0;i<5;i++)
                    canhit[i] = 1;
                AiactCom = true;
                SetRoleState(ROLE_STOP);
            }
            switch (index) {
                case 1:
                    hitarray[2] = 40;
                    hitarray[3] = 20;
                    // Hit box for this attack: [0] starts 16 px ahead of frameX when facing right
                    // and 25 px behind when facing left, [1] sits hitarray[3] (20) px above
                    // frameY, [4] is 1 only when facing right. For example, frameX 100 facing
                    // right gives a box starting at x 116.
                    hitarray[0] = (short) (frameX + (isLeft > 0 ? -25 : 16));
                    hitarray[1] = (short) (frameY - hitarray[3]);
                    hitarray[4] = isLeft > 0 ? (short)0 : (short)1;
                    hitarray[5] = 1;
                    hittype = 0;
                    hittypechageflag = 0;
                    break;
            }

            break;
        case 5:
            byte dy = 4;
            byte dx = 0;

            imgframe = 9;
            frameX = (short) x;
            frameY = (short) (y + dy);
            
            // index 1 时添加冲击特效
            if(index == 1){
                canvas.effect.addEftShockHit((byte)0, (short)(frameX + (isLeft > 0? -9 : -4)), (short)(frameY-13),
                		(short)0, (short)0, (short)(y-1));
            }
            
            // The box spans x-35 to x+85 and y+15 to y+55. The y gap must also be under 20.
            if (Math.abs(canvas.engine.MainRole.y - y) < 20 && 
                    Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, 
                            x - 35, y + 15, 120, 40)) {
                
                // 发生碰撞，把主角推开一点
                if (index == 0) {
                    // The compound assignment already moves MainRole.x; the outer assignment
                    // stores that same value, so the push is 10 px in total, toward the left when
                    // isLeft is 1. It happens only on the first tick.
                    canvas.engine.MainRole.x = isLeft == 1 ? (canvas.engine.MainRole.x += -10) : (canvas.engine.MainRole.x += 10);
                }
            	// 被打状态
            	if(canvas.engine.MainRole.state!=9)
            				canvas.engine.MainRole.SetRoleState(ROLE_HURT);

            }
            // Six ticks (index 0 to 5), then state 6.
            if (++index > 5) {
                for(int i=0;i<5;i++)
                    canhit[i] = 1;
                SetRoleState((byte) 6);	
            }

            break;
        case 6:
            byte[] tframe = { 0x2, 0x3, 0x2, 0x3, 0x2, 0x3, 0x2, 0x3, 0x2, 0x3,
                    0xb, 0xb, 0xb, 0xb, 0xb, 0xb, 0xb, 0xb };
            byte[] Rightdx = { 0x0, 0x4, 0x0, 0x4, 0x0, 0x4, 0x0, 0x4, 0x0,
                    0x4, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8 };
            byte[] Leftdx = { 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
                    0x0, -0x19, -0x19, -0x19, -0x19, -0x19, -0x19,
                    -0x19, -0x19 };
            dy = 3;

            imgframe = tframe[index];
            // Ticks 0 to 9 alternate frames 2 and 3 in place. Ticks 10 to 17 show frame 11 and
            // move 14 px each, so 8 × 14 = 112 px in the facing direction.
            if (index > 9) // 往前走
                roleMove(isLeft == 1 ? -14 : 14, 0);

            // 移动时的扬尘效果
            if (index % 4 == 0)
                Tools.addObject(Tools.IMG_FOGEFT, x + (isLeft == 1 ? w + 8 : -8), y - 3, 0, 0, 27, 14,
                isLeft == 1 ? 0x20 | 8 : 0x20 | 4, isLeft == 1 ? (byte)1 : (byte)0, (byte)1);
            else if (GCanvas.gameTime % 4 == 1)
                Tools.addObject(Tools.IMG_FOGEFT, x + (isLeft == 1 ? w + 8 : -8), y - 3, 0, 14, 22, 12,
                isLeft == 1 ? 0x20 | 8 : 0x20 | 4, isLeft == 1 ? (byte)1 : (byte)0, (byte)1);
            else if (GCanvas.gameTime % 4 == 2)
                Tools.addObject(Tools.IMG_FOGEFT, x + (isLeft == 1 ? w + 8 : -8), y - 3, 22, 14, 12, 9, 
                        isLeft == 1 ? 0x20 | 8 : 0x20 | 4, isLeft == 1 ? (byte)1 : (byte)0, (byte)1);
            
            if (isLeft == 0)
                frameX = (short) (x + Rightdx[index]);
            else
                frameX = (short) (x + Leftdx[index]);
            frameY = (short) (y + dy);
            
            // 当前帧为11，且主角在攻击范围内
            if (imgframe == 11 && canvas.engine.MainRole.state!=7 && 
            		canvas.engine.MainRole.state!=9 && canvas.engine.MainRole.state!=8 &&
            		canvas.engine.MainRole.state!=11 &&
            				Math.abs(y - canvas.engine.MainRole.y) < 20 &&
                    Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, 
                            frameX + (isLeft > 0? -55 : 16), frameY - 2, 70, 40)) {
                canvas.effect.addEftHit((byte) 0, (short)(frameX + (isLeft > 0 ? -14 : 30)), (short)(frameY-27), (byte)isLeft,(short)(y+1));
                canvas.engine.MainRole.SetRoleState(ROLE_DEEPHURT);
            }
            if (++index >= 18) {
                // 状态切换
                for(int i=0;i<5;i++)canhit[i] = 1;
                SetRoleState(ROLE_STOP);
            }
            break;
        case 8:

            byte rightdx = -5;
            byte leftdx = 0;
            // Vertical arc for ticks 0 to 9. After that the last value is held.
            byte[] dy8 = { -30, -60, -70, -60, -20, 7, -13, 7, 5, 7 };
            if (index == 6)
            {
                imgframe = 8;
            } else if (index == 7) {
                imgframe = 8;
            } else
                imgframe = 8;

            // Landing fog appears on tick 5, when the arc first drops back below the ground
            // offset.
            if (index == 5)
                canvas.effect.addEftStompFog((short)(x+(isLeft > 0? 35 : 16)), (short)(y + 7), (byte)0,(short)(y+1));
            if (isLeft == 0) {
                // Moves 5 px against the facing direction for ten ticks, 50 px in total.
                if(index < 10)
                    roleMove((short) -5, (short) 0);
                frameX = (short) (x + rightdx);
            } else {
                if(index < 10)
                    roleMove((short) 5, (short) 0);
                frameX = (short) (x + leftdx);
            }
            if(index < 10)
                frameY = (short) (y + dy8[index]);
            else 
                frameY = (short) (y + dy8[9]);

            if (index > 9) {
                // From tick 10 on, canhit[0] stays 0 until the state ends and resets all five.
                canhit[0] = 0;
            }
            if (++index >= 16) {
                for(int i=0;i<5;i++)
                    canhit[i] = 1;
                SetRoleState((byte) 5);
            }
            break;
        case 9: // 被击打
            byte[] rightdx9 = { 1, -1, 1, -1 };
            byte[] leftdx9 = { 1, -1, 1, -1 };
            dy = 4;

            imgframe = 9;
            if (isLeft == 0) {
                // A 1 px recoil happens only on the first tick. After that frameX jitters ±1
                // around x.
                if (index == 0)
                    roleMove((short) -1, (short) 0);
                frameX = (short) (x + rightdx9[index]);
            } else {
                if (index == 0)
                    roleMove((short) 1, (short) 0);
                frameX = (short) (x + leftdx9[index]);
            }
            frameY = (short) (y + dy);
            if (index < 3) { // 身上加一个血的效果
                byte[] rdx = { 31, 34, 36 };
                byte[] ldx = { -6, -9, -2 };
                byte[] dy9 = { -48, -47, -38 };
                canvas.effect.addEftBlood((byte) index, (short)(frameX + (isLeft > 0 ? ldx[index] : rdx[index])), (short)(frameY + dy9[index]), (byte)isLeft,(short)(y+1));

            }
            if (++index == 4) {
                for(int i=0;i<5;i++)
                    canhit[i] = 1;
                SetRoleState(ROLE_STOP);
            }
            break;
        case 11:
            byte[] tframe11 = { 6, 7, 8, 8 };
            byte[] Rightdx11 = { 0, 0, 0, 0 };
            byte[] Leftdx11 = { 0, 0, 0, 0 };
            byte[] dy11 = { 3, 3, 3, 10 };
            
            byte nowindex;
            if(index < 4)
            	nowindex = (byte) index;
            else
            	nowindex = (byte)3;
            imgframe = tframe11[nowindex];
            if (isLeft == 0) {
                // Knocked back 10 px per tick for four ticks (40 px). The state lasts seven ticks,
                // then goes to 5.
                if(index < 4)
                    roleMove((short) -10, (short) 0);
                frameX = (short) (x + Rightdx11[nowindex]);
            } else {
                if(index < 4)
                    roleMove((short) 10, (short) 0);
                frameX = (short) (x + Leftdx11[nowindex]);
            }
            frameY = (short) (y + dy11[nowindex]);
            if (++index > 6) {
                for(int i=0;i<5;i++)
                    canhit[i] = 1;
                SetRoleState((byte) 5);
            }
            break;
        case 13: // 倒地
            byte[] tframe13 = { 6, 7, 8, 8 };
            byte[] Rightdx13 = { -36, -53, -66, -68 };
            byte[] Leftdx13 = { 25, 41, 54, 57 };
            byte[] dy13 = { 3, 3, 3, 10 };
            
            byte nowindex13;
            if(index < 4)
            	nowindex13 = (byte) index;
            else
            	nowindex13 = (byte)3;
            imgframe = tframe13[nowindex13];

            if (isLeft == 0) {
                if(index < 4)
                    roleMove((short) -13, (short) 0);
                // Adds back 13 px for each tick moved so far, since index n has had n+1 steps.
                frameX = (short) (x + Rightdx13[nowindex13] + (nowindex13 + 1) * 13);
            } else {
                if(index < 4)
                    roleMove((short) 13, (short) 0);
                frameX = (short) (x + Leftdx13[nowindex13] - (nowindex13 + 1) * 13);
            }
            frameY = (short) (y + dy13[nowindex13]);

            // Frames 6 and 8 blank the sprite, so it blinks.
            if (index == 6 || index == 8)
                imgframe = -1;
            if (++index > 10)
                SetRoleState(ROLE_HIDE);
            
            
            // index was already incremented, so index-1 is the tick just drawn. The state check
            // skips the tick that switched to 0.
            if (imgframe != -1 && state!=0) {

                byte[] rdx13 = { 12, 12, 13, -4, 20 };
                byte[] ldx13 = { 19, 18, 28, 28, 4 };
                byte[] dy5 = { -54, -33, -16, -1, -2 };
                byte tindex; 
                if(index-1 < 3)
                	tindex = (byte) (index-1);
                else
                	tindex = (byte)3;
                
                // From the fourth tick on, two pieces are added using entries 3 and 4, with y-1
                // instead of y+1.
                if (tindex < 3) {
                    canvas.effect.addEftBlood(tindex, (short) (frameX + (isLeft > 0 ? ldx13[tindex] : rdx13[tindex])),
                            (short) (frameY + dy5[tindex]), (byte) isLeft, (short) (y+1));
                } else {
                    canvas.effect.addEftBlood(tindex, (short) (frameX + (isLeft > 0 ? ldx13[tindex] : rdx13[tindex])),
                            (short) (frameY + dy5[tindex]), (byte) isLeft,(short) (y-1));
                    canvas.effect.addEftBlood(tindex, (short) (frameX + (isLeft > 0 ? ldx13[tindex + 1] : rdx13[tindex + 1])),
                            (short) (frameY + dy5[tindex + 1]), (byte) isLeft,(short) (y-1));
                }
            }
            break;
        }
    }


	/**
	 * One character on the field: position, draw position, facing, animation state and attack data,
	 * stepped one frame per call.
	 */
  
    /**
     * Advances one frame for this character type. Each state picks imgframe and a draw offset from
     * its tables by index, so index must stay within the table length of the current state.
     */
    public void RunDarkWarrior(Graphics g) {		
        byte[] dy = null;
        byte dy1;
		
        switch (this.state) {
            
            case 1: {
                byte[] tframe ={0,1};
                byte[] Rightdx ={0,2};
                byte[] Leftdx ={0,2};
                dy=new byte[]{ 4,4};
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x+Leftdx[this.index] );
                }
                this.frameY = (short) (this.y + dy[this.index]);
                // Idle advances only on every 6th gameTime tick, so each of the 2 frames shows for
                // 6 ticks. Hit slots are re-armed on the same ticks.
                if(GCanvas.gameTime % 6 == 0) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i] =1;
                    }
                    this.index++;
                    this.index %= 2;
                }
                break;			
            }
            case 2: {
                byte[] tframe=new byte[]{  2,3,4,5}; 
                byte[] Rightdx=new byte[]{ -5,-6,-5,-6};
                byte[] Leftdx= new byte[]{ -3,-6,-3,-6};
                dy=new byte[]{ 4,4,4,5};
                roleMove(this.Xmove, this.Ymove);
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x +Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x+Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
                this.index++;
                this.index %= 4;
                // Walking re-arms all 5 hit slots on every call.
                for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                }
                break;				
            }
				
            case 3: {
                byte[] tframe=new byte[]{   6,7,8,7,9,10,11,10,6,7,9,11,10};  
                byte[] Rightdx=new byte[]{ -20,-16,-16,-14,-12,-12,-8,-8,-8,-6,-6,-5,-5};
                short[] Leftdx= new short[]{ 12,-7,-7,-9,-3,-55,-59,-59,2,-17,-9,-57,-57};
                dy=new byte[]{ 3,3,3,3,3,3,3,3,3,3,3,3,3};
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x + Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
                if (this.index == 2) {
                    // Sword effects spawn on frames 2, 3, 5 and 6, with x picked by facing. For
                    // example, frame 2 spawns at frameX - 25 facing left and at frameX + 44 facing
                    // right.
                    canvas.effect.addEftSword( (byte)0 , (short)(this.frameX + (this.isLeft == 1 ? -25 : 44)), (short)(this.frameY - 24) , (byte) this.isLeft ,(short) ( this.y-1));
                } else if (this.index == 3) {
                    canvas.effect.addEftSword((byte)2, (short)(this.frameX + (this.isLeft == 1 ? -8 : 45)), (short)(this.frameY - 27) ,(byte) (this.isLeft) ,(short) ( this.y-1));
                } else if (this.index == 5) {
                    canvas.effect.addEftSword((byte)1, (short)(this.frameX + (this.isLeft == 1 ? -15 : 80)), (short)(this.frameY - 1), (byte)this.isLeft ,(short) (this.y-1)); 
                } else if (this.index == 6) {
                    canvas.effect.addEftSword((byte)2, (short)(this.frameX + (this.isLeft == 1 ? -7 : 89)), (short)(this.frameY - 3) , (byte)this.isLeft ,(short) ( this.y-1));
                }
                // The hit box is armed only on frame 6. Facing right, hitarray[0] is frameX + 52
                // and hitarray[1] is frameY - 30. hitarray[4] holds the opposite of isLeft.
                if (this.index == 6) {
                    this.hitarray[2] = 65;
                    this.hitarray[3] = 30;
                    this.hitarray[0] = (short) (this.frameX + (this.isLeft > 0 ? -10 : 52));
                    this.hitarray[1] = (short) (this.frameY - 30);
                    this.hitarray[4] = this.isLeft > 0 ? (short) 0x00 : (short) 0x01;
                    this.hitarray[5] = (byte) 1;
                    this.hittype = 0;
                    this.hittypechageflag = 0;
                }
                this.index++;
                // The swing ends when index reaches 8. AiactCom is set, and all six hit box
                // entries are cleared so the box cannot hit after the swing.
                if (this.index >= 8) {
                    SetRoleState(ROLE_STOP);
                    this.AiactCom = true;
                    for (int i = 0; i < 6; i++) {
                        this.hitarray[i] = 0;
                    }
                }
                break;
            }

            case 5: {
                // Shock wave lasts index 0 to 5. The area tested below is 120 x 40 from (x - 35, y
                // + 15), and the target's y must be within 20 of this y.
                dy1 = 4;
                byte dx = 0;
                this.imgframe = 0;
                this.frameX = (short) this.x;
                this.frameY = (short) (this.y + dy1);
                if (this.index == 1) {
                    canvas.effect.addEftShockHit((byte) 0, (short) (this.frameX + (this.isLeft > 0 ? -9 : -8)),
                            (short) (this.frameY - 13), (short) 0, (short) 0, (short) (this.y - 1));
                }
                // 主角处于冲击范围内时被推开并进入受击状态
                if (Math.abs(canvas.engine.MainRole.y - this.y) < 20 && Tools.hit(canvas.engine.MainRole.x,
                        canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h,
                        this.x - 35, this.y + 15, 120, 40)) {
                    // The target is shoved 10 px toward this role's facing side only on the first
                    // frame, so it is not pushed again on each of the six frames.
                    if (this.index == 0) {
                        canvas.engine.MainRole.x += this.isLeft == 1 ? -10 : 10;
                    }
                    // State 9 is entered only if not already active, so a running hit reaction is
                    // not restarted on every frame.
                    if (canvas.engine.MainRole.state != 9) {
                        canvas.engine.MainRole.SetRoleState(ROLE_HURT);
                    }
                }
                // After index 5 all hit slots are re-armed and the follow-up volley state 6
                // starts.
                if (++this.index > 5) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i] = 1;
                    }
                    SetRoleState((byte) 6);
                }
                break;
            }
                    
            case 6: {
                byte[] tframe = new byte[]{ 6,7,9,10,11,6,7,8,6,7,8,6,7,8};
                byte[] Rightdx = new byte[]{ -20,-16,-12,-12,-8,-20,-16,-16,-20,-16,-16,-20,-16,-16};
                short[] Leftdx = new short[]{ 12,-7,-3,-55,-59,12,-7,-7,12,-7,-7,12,-7,-7};
                dy = new byte[]{ 3,3,3,3,3,3,3,3,3,3,3,3,3,3};
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x +Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x + Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
                // These effect frames are drawn straight onto g during this call: the first from
                // index 2, the second from index 4, both through index 12.
                if (this.index > 1 && this.index < 13) {
                    Tools.DrawFrame_C(g, Tools.IMG_SWORDEFT, canvas.effect.EftFrameData[0], canvas.effect.EftClipData[0], (short) (this.x + (this.isLeft == 1 ? -42 : 34)), (short) (this.y - 15), 0, this.isLeft , this.y-1);
                }
                if (this.index > 3 && this.index < 13) {
                    Tools.DrawFrame_C(g, Tools.IMG_SWORDEFT, canvas.effect.EftFrameData[0], canvas.effect.EftClipData[0], (short) (this.x + (this.isLeft == 1 ? -32 : 36)), (short) (this.y - 4), 1, this.isLeft, this.y-1);
                }
                if (this.index == 7 || this.index == 10 || this.index == 13) {
                    // Fly effects at index 7, 10 and 13 carry 1.5 times attackpow with integer
                    // division. For example, 15 gives 22.
                    canvas.effect.addEftSwordFly((short) ( this.frameX + (this.isLeft == 1 ?-34:51)), (short)(this.frameY-6), (byte)this.isLeft, (short) ((this.attackpow * 3) / 2)); 
                }
                this.index++;
                if (this.index >= 14) {
                    SetRoleState(ROLE_STOP);
                    this.AiactCom = true;
                    for (int i = 0; i < 6; i++) {
                        this.hitarray[i] = 0;
                    }
                }
                break;
            }
                
            case 8: {
                byte rightdx = -5;
                byte leftdx = 0;
                // Vertical arc for the first 10 frames. Later frames hold dy[9] (+3), so index 10
                // to 15 never reads past the table.
                dy = new byte[]{ -30,-60,-70,-60,-20,3,-10,3,1,3};
            if(index == 6) {
                this.imgframe = 15;	
            } else if(index == 7) {	
                this.imgframe = 15;	
            } else {
                this.imgframe = 15;
            }			
		
            if (this.isLeft == 0) {
                    // Moves 5 px away from the facing side for 10 frames, 50 px in all.
                    if (index < 10)  roleMove(-5, 0);	
                    this.frameX = (short) (this.x + rightdx);
            } else {
                    if (index < 10) roleMove(5, 0);
                        this.frameX = (short) (this.x + leftdx);
            }
            if (index < 10) this.frameY = (short) (this.y + dy[index]);
            else	this.frameY = (short) (this.y + dy[9]);
			
            // Slot 0 is disarmed for frames 10 to 15 and re-armed when the state ends after 16
            // frames.
            if (index > 9) {
                this.canhit[0] = 0;
            }				
		
            this.index++;					
            if (this.index >= 16){				
                for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                }
                // Landing leads into the shock wave state 5, whereas RunRenZhe returns to state 1
                // here.
                SetRoleState((byte) 5);
            }			
            break;
            }
				
            case 9: {
                byte tframe = 16;
                byte rightdx = -9;
                byte[] zdx = {1,-1,1,-1};
                byte leftdx = 5;
                dy1 = 3;
                this.imgframe = tframe;
                if (this.isLeft == 0) {
                    // Steps back 1 px only on the first frame. zdx jitters frameX by ±1 on each
                    // frame.
                    if (this.index == 0)	roleMove(-1, 0);
                    this.frameX =(short) (this.x + rightdx + zdx[this.index]);
                } else {
                    if (this.index == 0) roleMove(1, 0);
                    this.frameX = (short) (this.x + leftdx + zdx[this.index]);
                }
                this.frameY =(short) (this.y + dy1);
					
                // Blood spawns on the first 3 frames, with index passed as the effect kind.
                if (this.index < 3) {
                    byte[] rdx = new byte[]{12,12,15};
                    byte[] ldx = new byte[]{11,10,18};
                    dy = new byte[]{ -50,-48,-40};
                    canvas.effect.addEftBlood( (byte)index , (short) (this.frameX + (this.isLeft > 0 ? ldx[this.index] : rdx[this.index])), 
                                     (short) (this.frameY + dy[this.index]) , (byte)this.isLeft ,(short) ( this.y+1));
					
                }
                this.index++;							
                // zdx has 4 entries, so the state must end when index reaches 4.
                if (this.index == 4) {  this.SetRoleState(ROLE_STOP); }
                break;
            }
						
            case 11: {
                byte[] tframe=new byte[]{  6,12,13,14,15};			
                short[] Rightdx=new short[]{0,-19,-66,-89,-92,};
                short[] Leftdx=new short[]{ 0, 18,45,62,70};
                dy=new byte[]{ 4,4,4,4,6};
                byte nowindex;
                // nowindex clamps index to the last of the 5 table entries, so calls 5 to 7 hold
                // the final pose without reading past the tables.
                if (this.index < 5) {
                    nowindex = (byte) this.index;
                } else {
                    nowindex = 4;
                }
                this.imgframe =tframe[nowindex];	
                if (this.isLeft == 0) {
                     if (this.index < 5) roleMove(-10, 0);
                     // Adds back (nowindex + 1) * 10, matching the 10 px moved per frame so far.
                     // For example, facing right at nowindex 2 gives x - 66 + 30 = x - 36.
                     this.frameX = (short) (this.x + Rightdx[nowindex] + (nowindex + 1) * 10);
                } else {
                    if (this.index < 5) roleMove(10, 0);
                    this.frameX = (short) (this.x + Leftdx[nowindex] - (nowindex + 1) * 10);
                }				
                this.frameY = (short) (this.y + dy[nowindex]);
                this.index++;
                if (this.index > 7){ 
                    this.SetRoleState((byte) 5);
                }
                break;
            }
						
            case 13: {
                byte[] tframe =new byte[]{  6,12,13,14,15};
                short[] Rightdx=new short[]{  0,-19,-66,-89,-92};
                short[] Leftdx= new short[]{  0, 18, 45, 62, 70};
                dy=new byte[]{ 4,4,4,4,6};
                byte nowindex;
                if (this.index < 5) {
                   nowindex =(byte) this.index;
                } else {
                    nowindex = 4;
                }
                this.imgframe = tframe[nowindex];										
                if (this.isLeft == 0) {
                     if (this.index < 5) roleMove(-10, 0);  
                     this.frameX = (short) (this.x + Rightdx[nowindex] + (short)((nowindex + 1) * 10));
                } else {
                     if (this.index < 5) roleMove(10, 0);
                     this.frameX = (short) (this.x + Leftdx[nowindex] - (short)((nowindex + 1) * 10));
                }
                this.frameY = (short)( this.y + dy[nowindex]);
                this.index++;		
                // When gameRank is 45 this state never ends here. index keeps rising while
                // nowindex stays at 4, so the final pose and its three blood effects repeat on
                // every call.
                if (this.index > 10 && canvas.engine.gameRank!=45) {
                   this.SetRoleState(ROLE_HIDE);
                }
        	
                // Tested after SetRoleState(ROLE_HIDE) may have run above, so no blood spawns on
                // that last call. tindex is imgframe - 12, so 0 to 3; for 3 the code also reads
                // tindex + 1 and tindex + 2, up to entry 5 of the six-entry tables.
                if (this.imgframe >= 12 && this.imgframe <= 15 && this.state != 0) {
                    byte[] rdx = new byte[]{ 12,8,13,-2,59,18};
                    byte[] ldx = new byte[]{ 11,35,46,46,-15,26};
                    dy = new byte[]{ -60,-56,-18,2,2,-13 };
                    byte tindex = (byte) (this.imgframe - 12);
                    if(tindex<3) {
                    canvas.effect.addEftBlood(tindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[tindex] : rdx[tindex])),
                                     (short) (this.frameY + dy[tindex]), (byte) this.isLeft,(short) ( this.y+1));
                    } else {
                    canvas.effect.addEftBlood(tindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[tindex] : rdx[tindex])),
                                     (short) (this.frameY + dy[tindex]) , (byte) this.isLeft,(short) ( this.y-1));
                    canvas.effect.addEftBlood(tindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[tindex+1] : rdx[tindex+1])),
                                     (short) (this.frameY + dy[tindex+1]) , (byte) this.isLeft,(short) ( this.y-1));
                    canvas.effect.addEftBlood(tindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[tindex+2] : rdx[tindex+2])),
                                     (short) (this.frameY + dy[tindex+2]) , (byte) this.isLeft,(short) ( this.y-1));
                    }
                }
                break;
            }
            default:
                break;
        }
       
    }
	
    /**
     * Same frame-stepping scheme for another character type. Effects are only queued here, with no
     * drawing of its own except the shadow in state 14.
     */
    public void RunRenZhe() {	
        short[] dy = null;	
        
        switch (this.state) {
                        
            case 1: {
                byte[] tframe=new byte[]{  1,0};
                byte[] Rightdx= new byte[]{  0,-2};
                byte[] Leftdx= new byte[]{ 0,-2};
                dy= new short[]{ 3,3};
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[this.index]);
                } else {
                    this.frameX =(short) (this.x + Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
		// Idle advances only on every 2nd gameTime tick. Hit slots are re-armed on those ticks.
		if(GCanvas.gameTime % 2 == 0) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i]=1;
                    }
                    this.index++;
                    this.index %= 2;
                }
                break;				
            }

            case 2: {
                byte[] tframe=new byte[]{  2,3,4,5};
                byte[] Rightdx=new byte[]{ 0,-1,0,-1};
                byte[] Leftdx=new byte[]{ 0,-1,0,-1};
                dy=new short[]{ 4,4,4,4};
                roleMove(this.Xmove, this.Ymove);
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x + Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
                this.index++;
                this.index %= 4;
                for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                }
                break;
            }
		
            case 3: {
                byte[] tframe=new byte[]{  6,7,8};   
                byte[] Rightdx=new byte[]{ -1,5,5};
                short[] Leftdx=new short[]{  1,-24,-9};
                dy=new short[]{ 3,3,3};
                this.imgframe = tframe[this.index];
                if (this.isLeft == 0) {
                    this.frameX = (short) (this.x + Rightdx[this.index]);
                } else {
                    this.frameX = (short) (this.x + Leftdx[this.index]);
                }
                this.frameY = (short) (this.y + dy[this.index]);
                if (this.index == 1) {				
                    // The effect is spawned once, at index 1, and carries attackpow unchanged.
                    canvas.effect.addEffectV((short) 5,(short) (this.frameX + (this.isLeft > 0 ? -10 : 35)),(short) (this.frameY - 38),(short) 0,(short) ( this.isLeft) , this.attackpow);						
                }	
                this.index++;
                if (this.index >= 3) {
                    for (int i = 0; i < 5; i++) {
                        this.canhit[i] = (byte) 1;
                    }
                    SetRoleState(ROLE_STOP);
                    this.AiactCom = true;
                }
                break;				
            }
            case 8: {
                byte rightdx = -5;
                byte leftdx = 0;
                dy = new short[]{ -30,-60,-70,-60,-20,3,-10,3,1,3};
            if(index == 6) {
                this.imgframe = 12;	
            } else if(index == 7) {	
                this.imgframe = 12;
            } else {
                this.imgframe = 12;
            }
            if (this.isLeft == 0) {
                if (index < 10) roleMove(-5, 0);
                    this.frameX = (short) (this.x + rightdx);
            } else {
                if (index < 10) roleMove(5, 0);
                    this.frameX = (short) (this.x + leftdx);
            }
            if (index < 10)  this.frameY = (short) (this.y + dy[index]);				
            else this.frameY = (short) (this.y + dy[9]);	

            if (index > 9) {
                this.canhit[0] = 0;
            }				

            this.index++;					
            if (this.index >= 16){				
                for (int i = 0; i < 5; i++) {
                    this.canhit[i] = 1;
                }
                SetRoleState(ROLE_STOP);
            }			
            break;
            }
            	
            case 9: {
                byte tframe = 13;
                byte rightdx = -10;
                byte leftdx = 11;
                byte dy1 = 4;
                byte[] zdx = {1,-1,1,-1};
                this.imgframe = tframe;
					
                if (this.isLeft == 0) {
                    if (this.index == 0) roleMove(-1, 0);
                       
                     // Facing right subtracts zdx while facing left adds it, so the jitter is
                     // mirrored.
                     this.frameX = (short) (this.x + rightdx - zdx[this.index]);
                } else {
                    if (this.index == 0) roleMove(1, 0);
                    this.frameX = (short) (this.x + leftdx + zdx[this.index]);
                }
                this.frameY = (short) (this.y + dy1);
					
		if (this.index <= 2) {
                    byte[] rdx = {28,30,27};
                    byte[] ldx = {-6,-10,1};
                    dy = new short[]{ -57,-58,-47};
                    canvas.effect.addEftBlood( (byte)index, (short)(this.frameX + (this.isLeft > 0 ? ldx[this.index] : rdx[this.index])),
                                    (short)(this.frameY + dy[this.index] ), (byte)this.isLeft ,(short) (this.y+1));						
				}
				
                this.index++;
                if (this.index == 4) {
                    this.SetRoleState(ROLE_STOP);
                }
                break;
            }
					
            case 11: {
                byte[] tframe=new byte[]{ 9,10,11,12};   
                short[] Rightdx=new short[]{-40,-73,-86,-92};
                short[] Leftdx=new short[]{ 19,48,61,66};
                dy=new short[]{ 3,3,3,1};
                byte nowindex;
                if (this.index < 4) {
                    nowindex =(byte) this.index;
                } else {
                    nowindex = 3;
                }
                 this.imgframe =tframe[nowindex];
                 if (this.isLeft == 0) {
                    if (this.index < 4)  this.roleMove(-15, 0);
                    // Same correction with 15 px per frame. For example, facing right at nowindex
                    // 3 gives x - 92 + 60 = x - 32.
                    this.frameX = (short)(this.x +  Rightdx[nowindex] + (short)((nowindex + 1) * 15));
                 } else  {
                    if (this.index < 4)  this.roleMove(15, 0);
                    this.frameX = (short)(this.x +  Leftdx[nowindex] - (short)((nowindex + 1) * 15));
                 }
                this.frameY = (short)(this.y + dy[nowindex]);
                this.index++;
                if (this.index > 7) {
                    for (int i = 0; i < 5; i++) {
                          this.canhit[i] = 1;
                    }
                    SetRoleState(ROLE_STOP);
                }
                break;		
            }
						
            case 13: {
                byte[] tframe=new byte[]{  9,10,11,12};
                short[] Rightdx=new short[]{-40,-73,-86,-92};
                short[] Leftdx=new short[]{19,48,61,66};
                dy=new short[]{3,3,3,1};
                byte nowindex;
                if (this.index < 4) {
                    nowindex =(byte) this.index;
                } else {
                     nowindex = 3;
                }
                 this.imgframe = tframe[nowindex];
                // Frames 5 and 7 set imgframe to -1, the value case 14 uses while only the shadow
                // is shown, so the figure blinks. The blood block below skips these frames through
                // imgframe >= 0.
                if (this.index==5||this.index==7) {
                   this.imgframe = -1;
                }
                if (this.isLeft == 0) {
                    if (this.index < 4) roleMove(-15, 0);
                    this.frameX = (short) (this.x + Rightdx[nowindex] + (short)((nowindex + 1) * 15));
                } else {
                    if (this.index < 4)  roleMove(15, 0);
                    this.frameX =(short)(this.x+ Leftdx[nowindex] - (short)((nowindex+1)*15));
                }
		
                this.frameY = (short) (this.y + dy[nowindex]);
                // Blood only on visible frames before index 9. nowindex 3 also reads entry 4, the
                // last of the five-entry tables, for a second effect.
                if (this.imgframe >= 0&&this.index<9) {
                    byte[] rdx={ 31,4,6,-6,21};
                    byte[] ldx = {6,30,39,36,9};
                    dy = new short[]{ -67,-48,-20,0,-1};
                    if (nowindex <= 2) {
                            canvas.effect.addEftBlood(nowindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[nowindex] : rdx[nowindex])),
                                                                 (short) (this.frameY + dy[nowindex]), (byte) this.isLeft ,(short) (this.y+1));
                    } else if (nowindex == 3) {
                        canvas.effect.addEftBlood(nowindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[nowindex] : rdx[nowindex])),
                                                              (short) (this.frameY + dy[nowindex]), (byte) this.isLeft,(short) (this.y-1));
                        canvas.effect.addEftBlood(nowindex, (short) (this.frameX + (this.isLeft > 0 ? ldx[nowindex+1] : rdx[nowindex+1])),
                                                              (short) (this.frameY + dy[nowindex+1]), (byte) this.isLeft ,(short) (this.y-1));
                    }
                }
                this.index++;
                // Ends at index 10 by switching to state 0.
                if (this.index >= 10) {
                    SetRoleState(ROLE_HIDE);
                }
                break;	  	  
            }
            case 14: {
                dy = new short[]{  -150,3,3,3,3};
                // index 0 to 4 gives a negative nowindex: only the shadow is drawn and imgframe -1
                // hides the figure. From index 5 the figure appears, first 150 px above y, then at
                // y + 3.
                byte nowindex = (byte) (this.index - 5);
                 
                // 落地前只画影子，不画人物
                if (nowindex < 0) {
                    canvas.engine.drawShadow(x, y-6, y);
                    this.imgframe = -1;
                } else {
                    this.imgframe = 0;	
                    this.frameX = (short) this.x;
                    this.frameY = (short) (this.y + dy[nowindex]);		
                }
                this.index++;
                // Ends when index is 9, after five shadow-only calls and five visible ones.
                if (nowindex == 4) {
                    this.SetRoleState(ROLE_STOP);
                }
                break;				  	  
            }
            default:
                break;
        } 
    }


	/**
	 * Per-tick animation driver: each Run method call advances the frame counter index once within the
	 * current state, then sets imgframe and the draw offset from that state's tables.
	 */

	public void RunBladeRenZhe() {
		short dy[] = null;
		switch (state) {
		case 1:
			byte tframe1[] = { 14, 15 };
			byte Rightdx1[] = { 0, 2 };
			byte Leftdx1[] = { 0, -2 };
			dy = new short[] { 3, 3 };
			imgframe = tframe1[index];
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx1[index]);
			} else {
				frameX = (short) (x + Leftdx1[index]);
			}
			frameY = (short) (y + dy[index]);
			// The idle frame advances only on even gameTime, so each of the two frames shows for
			// two ticks.
			if (GCanvas.gameTime % 2 == 0) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				index++;
				index %= 2;
			}
			break;
		case 2:
			byte tframe2[] = { 16, 17, 18, 19 };
			byte Rightdx2[] = { -2, -3, -2, -3 };
			byte Leftdx2[] = { -2, 0, -2, -4 };
			dy = new short[] { 4, 4, 4, 4 };
			// Move before computing frameX so the draw offset uses this tick's position.
			roleMove(Xmove, Ymove);
			imgframe = tframe2[index];
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx2[index]);
			} else {
				frameX = (short) (x + Leftdx2[index]);
			}
			frameY = (short) (y + dy[index]);
			index++;
			index %= 4;
			for (int i = 0; i < 5; i++) {
				canhit[i] = 1;
			}
			break;
		case 3:
			byte tframe3[] = { 20, 21, 22, 23 };
			byte Rightdx3[] = { -3, 2, 3, 7 };
			short Leftdx3[] = { 12, -41, -41, -36 };
			dy = new short[] { 3, 3, 3, 3 };
			imgframe = tframe3[index];
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx3[index]);
			} else {
				frameX = (short) (x + Leftdx3[index]);
			}
			frameY = (short) (y + dy[index]);
			index++;
			if (index >= 4) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState(ROLE_STOP);
				AiactCom = true;
			}
			// Index is already incremented, so the hit box is set on the tick that drew frame 21,
			// not frame 22.
			switch (index) {
			case 2:
				hitarray[2] = 45;
				hitarray[3] = 56;
				// Box sits 28 px ahead when facing right, 4 px behind frameX when facing left;
				// hitarray[4] is 1 only when facing right.
				hitarray[0] = (short) (frameX + (isLeft > 0 ? -4 : 28));
				// Box top is height above the feet: frameY 100 gives top 44.
				hitarray[1] = (short) (frameY - hitarray[3]);
				hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
				hitarray[5] = 1;
				hittype = 0;
				hittypechageflag = 0;
				break;
			}
			break;
		case 8:
			byte xx = -5;
			byte gy = 0;
			dy = new short[] { -30, -60, -70, -60, -20, 3, -10, 3, 1, 3 };
			if (index == 6) {
				imgframe = 28;
			} else if (index == 7) {
				imgframe = 28;
			} else {
				imgframe = 28;
			}
			if (isLeft == 0) {
				// Pushed opposite to facing, 3 px for the first 10 ticks (30 px); the remaining 6
				// ticks hold the last dy.
				if (index < 10) {
					roleMove(-3, 0);
				}
				frameX = (short) (x + xx);
			} else {
				if (index < 10) {
					roleMove(3, 0);
				}
				frameX = (short) (x + gy);
			}
			if (index < 10) {
				frameY = (short) (y + dy[index]);
			} else {
				frameY = (short) (y + dy[9]);
			}
			if (index > 9)
			{
				// From tick 10 until the state ends at 16, canhit[0] stays 0; the end of the state
				// sets it back to 1.
				canhit[0] = 0;
			}
			index++;
			if (index >= 16) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}

				SetRoleState(ROLE_STOP);
			}
			break;
		case 9:
			byte xx0 = -15;
			byte gy0 = 11;
			byte dy0 = 4;

			byte[] zdx = { 1, -1, 1, -1 };
			imgframe = 24;
			if (isLeft == 0) {
				if (index == 0) {
					roleMove(-1, 0);
				}
				// zdx alternates +1/-1 to shake the sprite; its length of 4 matches the exit at
				// index 4.
				frameX = (short) (x + xx0 - zdx[index]);
			} else {
				if (index == 0) {
					roleMove(+1, 0);
				}
				frameX = (short) (x + gy0 + zdx[index]);
			}
			frameY = (short) (y + dy0);
			// Blood is spawned only on ticks 0 to 2, matching the three-entry offset tables.
			if (index < 3) {
				byte rdx[] = { 28, 29, 27 };
				byte ldx[] = { 6, 2, 13 };
				dy = new short[] { -56, -56, -46 };
				canvas.effect.addEftBlood(
						(byte) index,
						(short) (frameX + (isLeft > 0 ? ldx[index]
								: rdx[index])),
						(short) (frameY + dy[index]), (byte) isLeft,
						(short) (y - 1));
			}

			index++;
			if (index == 4) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState(ROLE_STOP);
			}
			break;
		case 11:
			byte tframe11[] = { 25, 26, 27, 28 };
			short Rightdx11[] = { -35, -68, -81, -86 };
			short Leftdx11[] = { 30, 61, 75, 80 };
			dy = new short[] { 3, 3, 3, 3 };
			byte xindex1;
			// Clamp so ticks 4 to 7 hold the last frame without reading past the four-entry
			// tables.
			if (index < 4) {
				xindex1 = (byte) index;
			} else
				xindex1 = 3;
			imgframe = tframe11[xindex1];
			if (isLeft == 0) {
				if (index < 4) {
					roleMove(-8, 0);
				}
				// Facing right on tick 0: -35 + 1*15 = -20 px from x; slides back 8 px for 4
				// ticks, 32 px total.
				frameX = (short) (x + Rightdx11[xindex1] + (xindex1 + 1) * 15);
			} else {
				if (index < 4) {
					roleMove(8, 0);
				}
				frameX = (short) (x + Leftdx11[xindex1] - (xindex1 + 1) * 15);
			}
			frameY = (short) (y + dy[xindex1]);
			index++;
			if (index > 7) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState(ROLE_STOP);
			}
			break;
		case 13:
			byte tframe13[] = { 25, 26, 27, 28 };
			short Rightdx13[] = { -35, -68, -81, -86 };
			short Leftdx13[] = { 30, 61, 75, 80 };
			dy = new short[] { 3, 3, 3, 3 };
			byte xindex = 0;
			if (index < 4) {
				xindex = (byte) index;
			} else {
				xindex = 3;
			}
			imgframe = tframe13[xindex];
			// blink on these frames
			if (index == 6 || index == 8) {
				imgframe = -1;
			}

			if (isLeft == 0) {
				if (index < 4) {
					roleMove(-15, 0);
				}
				frameX = (short) (x + Rightdx13[xindex] + (xindex + 1) * 15);
			} else {
				if (index < 4) {
					roleMove(15, 0);
				}
				frameX = (short) (x + Leftdx13[xindex] - (xindex + 1) * 15);
			}
			frameY = (short) (y + dy[xindex]);

			if (imgframe >= 0) {
				if (index <= 9) {
					byte rdx1[] = { 31, 4, 6, -6, 36, 21 };
					byte ldx2[] = { 9, 30, 39, 37, -5, 8 };
					dy = new short[] { -67, -48, -20, 3, -9, 0 };
					if (xindex < 3) {
						canvas.effect.addEftBlood(xindex, (short) (frameX + (isLeft > 0 ? ldx2[xindex] : rdx1[xindex])), (short) (frameY + dy[xindex]), (byte) isLeft, (short) (y + 1));
					} else if (xindex == 3) {
						// The last frame spawns three effects from table entries 3, 4 and 5; the
						// second and third use the opposite facing.
						canvas.effect.addEftBlood(xindex, (short) (frameX + (isLeft > 0 ? ldx2[xindex] : rdx1[xindex])), (short) (frameY + dy[xindex]), (byte) isLeft, (short) (y - 1));
						canvas.effect.addEftBlood(xindex, (short) (frameX + (isLeft > 0 ? ldx2[xindex + 1] : rdx1[xindex + 1])), (short) (frameY + dy[xindex + 1]), (byte) (isLeft == 0 ? 1 : 0), (short) (y - 1));
						canvas.effect.addEftBlood(xindex, (short) (frameX + (isLeft > 0 ? ldx2[xindex + 2] : rdx1[xindex + 2])), (short) (frameY + dy[xindex + 2]), (byte) (isLeft == 0 ? 1 : 0), (short) (y - 1));
					}
				}
			}
			index++;
			if (index > 10) {
				// Ends in state 0 after 11 ticks, not in idle state 1 like the other states.
				SetRoleState(ROLE_HIDE);
			}
			break;
		case 14:
			dy = new short[] { -150, 3, 3, 3, 3 };

			// only the shadow is drawn for the first five ticks
			byte rankindex = (byte) (index - 5);
			if (rankindex < 0) {
				canvas.engine.drawShadow(x, y - 6, y);
				imgframe = -1;
			} else {
				imgframe = 0;
				frameX = (short) x;
				frameY = (short) (y + dy[rankindex]);
			}
			index++;
			if (rankindex == 4) {
				SetRoleState(ROLE_STOP);
			}
			break;
		default:
			break;
		}
	}
	
	public void RunBoltDog() {
		short dy[] = null;
		switch (state) {
		case 1:
			byte tframe1[] = { 0, 1 };
			byte Rightdx1[] = { 0, -1 };
			byte Leftdx1[] = { 0, 1 };
			dy = new short[] { 0, 0 };
			imgframe = tframe1[index];
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx1[index]);
			} else {
				frameX = (short) (x + Leftdx1[index]);
			}
			frameY = (short) (y + dy[index]);
			if (GCanvas.gameTime % 2 == 0) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				index++;
				index %= 2;
			}
			break;
		case 2:
			byte tframe2[] = { 6, 7, 8, 9 };
			byte Rightdx2[] = { -19, -17, 3, 5 };
			byte Leftdx2[] = { 10, 2, -19, -3 };
			dy = new short[] { -1, -1, -1, -1 };
			roleMove(Xmove, Ymove);
			imgframe = tframe2[index];
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx2[index]);
			} else {
				frameX = (short) (x + Leftdx2[index]);
			}
			frameY = (short) (y + dy[index]);
			index++;
			index %= 4;
			for (int i = 0; i < 5; i++) {
				canhit[i] = 1;
			}
			break;
		case 3:
			byte tframe3[] = { 3, 4, 5 };
			byte Rightdx3[] = { 1, -1, -3 };
			short Leftdx3[] = { -10, -6, 0 };
			dy = new short[] { 1, 1, 1 };
			imgframe = tframe3[index];
			if (isLeft == 0) {
				frameX = (short) (x + Rightdx3[index]);
			} else {
				frameX = (short) (x + Leftdx3[index]);
			}
			frameY = (short) (y + dy[index]);
			// Unlike Role's state 3, the box is set before the increment, so it is on the last
			// frame (imgframe 5), 53 px ahead facing right.
			if (index == 2) {
				hitarray[2] = 50;
				hitarray[3] = 48;
				hitarray[0] = (short) (frameX + (isLeft > 0 ? -26 : 53));
				hitarray[1] = (short) (frameY - hitarray[3]);
				hitarray[4] = isLeft > 0 ? (short) 0 : (short) 1;
				hitarray[5] = 3;
				hittype = 0;
				hittypechageflag = 0;

			}
			index++;
			if (index >= 3) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState(ROLE_STOP);
				AiactCom = true;
			}
			break;
		case 8:
			byte xx = -5;
			byte gy = 0;
			dy = new short[] { -30, -60, -70, -60, -20, 3, -10, 3, 1, 3 };
			if (index == 6) {
				imgframe = 0;
			} else if (index == 7) {
				imgframe = 0;
			} else {
				imgframe = 0;
			}
			if (isLeft == 0) {
				if (index < 10) {
					roleMove(-5, 0);
				}
				frameX = (short) (x + xx);
			} else {
				if (index < 10) {
					roleMove(5, 0);
				}
				frameX = (short) (x + gy);
			}
			if (index < 10) {
				frameY = (short) (y + dy[index]);
			} else {
				frameY = (short) (y + dy[9]);
			}
			if (index > 9)
			{
				canhit[0] = 0;
			}
			index++;
			if (index >= 16) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}

				SetRoleState(ROLE_STOP);
			}
			break;
		case 9:
		case 11:
			byte xx0 = 0;
			byte gy0 = 0;
			byte dy0 = 0;
			// Five entries cover index 0 to 4, matching the exit at index 5.
			byte zdx[] = { 1, -1, 1, -1, 1 };
			imgframe = 1;
			if (isLeft == 0) {
				if (index == 0) {
					roleMove(-3, 0);
				}
				frameX = (short) (x + xx0 - zdx[index]);
			} else {
				if (index == 0) {
					roleMove(+3, 0);
				}
				frameX = (short) (x + gy0 + zdx[index]);
			}
			frameY = (short) (y + dy0);
			if (index >= 1 && index <= 3) {
				byte rindexarray[] = { 3, 1, 5, 3, 5 };
				byte lindexarray[] = { 2, 0, 4, 2, 4 };
				byte radd[] = { 15, 40, 17, 51, 67 };
				byte ladd[] = { 33, 3, 38, -5, -10 };
				dy = new short[] { 0, 1, -3, -1, -4 };
				// Fog tables hold five entries for three ticks: ticks 1 and 2 spawn pairs (0,1)
				// and (2,3), and tick 3 spawns the single entry 4.
				byte tindex = (byte) (index - 1);
				if (tindex < 2) {
					canvas.effect.addEftFog(
							isLeft > 0 ? lindexarray[tindex * 2]
									: rindexarray[tindex * 2],
							(short) (frameX + (isLeft > 0 ? ladd[tindex * 2]
									: radd[tindex * 2])),
							(short) (frameY + dy[tindex * 2]), (byte) 0,
							(short) (y + 1));
					canvas.effect
							.addEftFog(
									isLeft > 0 ? lindexarray[tindex * 2 + 1]
											: rindexarray[tindex * 2 + 1],
									(short) (frameX + (isLeft > 0 ? ladd[tindex * 2 + 1]
											: radd[tindex * 2 + 1])),
									(short) (frameY + dy[tindex * 2 + 1]),
									(byte) 0, (short) (y + 1));
				} else {
					canvas.effect.addEftFog(
							isLeft > 0 ? lindexarray[tindex * 2]
									: rindexarray[tindex * 2],
							(short) (frameX + (isLeft > 0 ? ladd[tindex * 2]
									: radd[tindex * 2])),
							(short) (frameY + dy[tindex * 2]), (byte) 0,
							(short) (y + 1));
				}
			}
			if (index >= 1 && index <= 3) {
				byte rindexarray[] = { 1, 2, 1 };
				byte lindexarray[] = { 0, 3, 0 };
				byte radd[] = { 17, 7, 5 };
				byte ladd[] = { 6, 17, 18 };
				dy = new short[] { -10, -11, -8 };
				byte tindex = (byte) (index - 1);
				canvas.effect.addEftLight(
						isLeft > 0 ? lindexarray[tindex]
								: rindexarray[tindex],
						(short) (frameX + (isLeft > 0 ? ladd[tindex]
								: radd[tindex])),
						(short) (frameY + dy[tindex]), (short) (y + 1));
			}
			index++;
			if (index == 5) {
				for (int i = 0; i < 5; i++) {
					canhit[i] = 1;
				}
				SetRoleState(ROLE_STOP);
			}
			break;
		case 13:
			imgframe = 1;
			// Blinks on ticks 4 and 6; ticks 5 and 7 replay the tick-3 effects (tindex 2), so the
			// tables need no extra entries.
			if (index == 4 || index == 6) {
				imgframe = -1;
			}
			// 3 px per tick for the first 4 ticks, 12 px total, opposite to facing.
			if (index < 4) {
				if (isLeft == 0) {
					roleMove(-3, 0);
				} else {
					roleMove(3, 0);
				}
			}
			frameX = (short) x;
			frameY = (short) y;
			if ((index >= 1 && index <= 3) || index == 5 || index == 7) {
				byte rindexarray[] = { 3, 1, 5, 3, 5 };
				byte lindexarray[] = { 2, 0, 4, 2, 4 };
				byte radd[] = { 15, 40, 17, 51, 67 };
				byte ladd[] = { 33, 3, 38, -5, -10 };
				dy = new short[] { 0, 1, -3, -1, -4 };
				byte tindex;
				if (index <= 3) {
					tindex = (byte) (index - 1);
				} else {
					tindex = 2;
				}
				if (tindex < 2) {
					canvas.effect.addEftFog(
							isLeft > 0 ? lindexarray[tindex * 2]
									: rindexarray[tindex * 2],
							(short) (frameX + (isLeft > 0 ? ladd[tindex * 2]
									: radd[tindex * 2])),
							(short) (frameY + dy[tindex * 2]), (byte) 0,
							(short) (y + 1));
					canvas.effect
							.addEftFog(
									isLeft > 0 ? lindexarray[tindex * 2 + 1]
											: rindexarray[tindex * 2 + 1],
									(short) (frameX + (isLeft > 0 ? ladd[tindex * 2 + 1]
											: radd[tindex * 2 + 1])),
									(short) (frameY + dy[tindex * 2 + 1]),
									(byte) 0, (short) (y + 1));
				} else {
					canvas.effect.addEftFog(
							isLeft > 0 ? lindexarray[tindex * 2]
									: rindexarray[tindex * 2],
							(short) (frameX + (isLeft > 0 ? ladd[tindex * 2]
									: radd[tindex * 2])),
							(short) (frameY + dy[tindex * 2]), (byte) 0,
							(short) (y + 1));
				}
			}
			if ((index >= 1 && index <= 3) || index == 5 || index == 7) {
				byte rindexarray[] = { 1, 2, 1 };
				byte lindexarray[] = { 0, 3, 0 };
				byte radd[] = { 17, 7, 5 };
				byte ladd[] = { 6, 17, 18 };
				dy = new short[] { -10, -11, -8 };
				byte tindex;
				if (index <= 3) {
					tindex = (byte) (index - 1);
				} else {
					tindex = 2;
				}
				byte tframe = isLeft > 0 ? lindexarray[tindex]
						: rindexarray[tindex];
				canvas.effect.addEftLight(tframe, (short) (frameX + (isLeft > 0 ? ladd[tindex] : radd[tindex])), (short) (frameY + dy[tindex]), (short) (y + 1));
			}
			index++;
			// Ends in state 0 after 9 ticks.
			if (index >= 9) {
				SetRoleState(ROLE_HIDE);
			}
			break;
		default:
			break;
		}
	}


    /**
     * Advances one tick of the current state's animation. index counts ticks within the state and
     * picks entries from each table. Cases 1 and 2 wrap index themselves; the others end by
     * calling SetRoleState.
     */
    public void RunBigBoltDog(){
    	byte[] dy = null;
		byte[] Leftdx=null;
		byte[] Rightdx=null;
		byte[] motion = null;
    	switch (state) {
		case 1:{
			byte tframe[]={ 0,1};
			Rightdx=new byte[] {0,-2};
			Leftdx=new byte[] {0,1};
			dy = new byte[] {1,1};
			
			this.imgframe = tframe[index];
			if(isLeft==0){
				  this.frameX=((short) (x+Rightdx[index]));
			  }
			  else {
				  this.frameX=( (short) (x+Leftdx[index]));
			  }
			  this.frameY = ((short) (y+dy[index]));
			  // index moves only on even game ticks, so each idle frame is held for two ticks.
			  if(GCanvas.gameTime%2==0){
					 for(int i=0; i<5; i++){
						 this.canhit[i]=1;
					 }
				  index++;
				  index%=2;
			  }
			break;
		}
		case 2:{
			byte tframe[]={ 3,4,5,6,-1,6,5,4};
			Rightdx=new byte[] {6,6,6,6,6,6,6,6};
			Leftdx=new byte[] {-1,-1,-1,-1,-1,-1,-1,-1};
			dy = new byte[] {2,1,1,0,-1,0,2,4};
			
			roleMove(this.Xmove, this.Ymove);
			this.imgframe = tframe[index];
			
			if(isLeft==0){
				  this.frameX=((short) (x+Rightdx[index]));
			  }
			  else {
				  this.frameX=( (short) (x+Leftdx[index]));
			  }
			  this.frameY = ((short) (y+dy[index]));
			   index++;
			   index%=8;
			   for(int i=0; i<5; i++){
					 this.canhit[i]=1;
				 }
			break;
		}
		case 3 		:		{//使用技能
			byte tframe[]={ 7,7,7,7,7,7,7,7,7,7,8,9};
			byte[] t1frame={0,1,2,3,4,3,5,6};
			short[] rdx={70,83,87,87,87,87,96,95};
			short[] ldx={4,-18,-94,-155,-154,-155,-148,-149};
			
		
			 Rightdx=new byte[] {0,0,0,0,0,0,0,0,0,0,-4,1};
			Leftdx=new byte[] {4,4,4,4,4,4,4,4,4,4,9,-4};
			 dy = new byte[] {2,2,2,2,2,2,2,2,2,2,1,1};
			 
			 byte nowindex;
			 // The body tables have 12 entries, so index is held at 11 while the shots play.
			 if(index<12){
				 nowindex = (byte)index;
			  }
			 else {
				 nowindex = (byte)11;
			  }
			 
			this.imgframe = tframe[nowindex];
			
			if(isLeft==0){
				  this.frameX=((short) (x+Rightdx[nowindex]));
			  }
			  else {
				  this.frameX=( (short) (x+Leftdx[nowindex]));
			  }
			  this.frameY = ((short) (y+dy[nowindex]));
			  
			  if(index==1){//起手特效
				this.canvas.effect.addEffectV((short)22, (short)(this.x+(isLeft==1?2:80)), (short)(this.y-16),(short)0,(short)0,(short)(this.y+1));
			  }
			  
			  if(index>=11){   //前11帧不发射
				  // This dy replaces the body offsets only after frameY is set, so it shifts just
				  // the cannon shots.
				  dy = new byte[] {-5,4,1,2,1,2,-5,-5};
				  // Shots come on index 11 to 18, one per tick; index 19 gives now1index 8 and
				  // fires nothing. For example, index 13 uses shot frame 2 at frameX+87 facing
				  // right or frameX-94 facing left.
				  byte now1index = (byte)(index-11);
				  if(now1index<8){
					  this.canvas.effect.addEftCannon(t1frame[now1index], (short)(this.frameX+(isLeft>0?ldx[now1index]:rdx[now1index])), (short)(this.frameY+dy[now1index]), (byte)isLeft,this.attackpow);
				  }
			  }
			  
			  if(index==2){
				  this.canvas.effect.addEftStompFog((short)(this.frameX+(isLeft>0?40:50)), (short)(this.frameY+3),(byte)isLeft, (short)(this.y+1));
			  }
			  
			   index++;
			   
			   // Chains into state 1 after 20 ticks.
			   if(index>=20){
					 for(int i=0; i<5; i++){
						 this.canhit[i]=1;
					 }
					SetRoleState(ROLE_STOP);
					 AiactCom = true;
			   }
			break;		}
		case 9 		:
		case 11 		:		{
			byte tframe[]={ 10,-1,11,1,0};
			byte rdx[]={0,0,0,0,0};
			byte ldx[]={0,0,0,0,0};
			byte zdx[]={1,-1,1,-1,1};
			
		
			 Rightdx = rdx;
			 Leftdx = ldx;
			 dy = new byte[] {1,1,1,1,1};
			 
			 byte nowindex;
			 // Clamps index to the last frame so ticks 5 and 6 keep showing frame 0.
			 if(index<=4){
				 nowindex = (byte)index;
			  }
			 else {
				 nowindex = (byte)4;
			  }
			 
			this.imgframe = tframe[nowindex];
			
			if(isLeft==0){
				if(index==0){
					roleMove(-3,0);
				}
				  // zdx[index%2] shakes the body by one pixel each tick.
				  this.frameX=((short) (x+Rightdx[nowindex]-zdx[index%2]));
			  }
			  else {
				  if(index==0){
						roleMove(3,0);
					}
				  this.frameX=( (short) (x+Leftdx[nowindex]+zdx[index%2]));
			  }
			  this.frameY = ((short) (y+dy[nowindex]));
			  
			 if(index>=1&&index<=5){
				   byte[] rindexarray={1,2,1,2,1};
				   byte[] lindexarray={0,3,0,3,0};
				  byte[] rarray={24,12,6,4,10};
				  byte[] larray={14,27,27,36,32};
				  byte[] yarray={-19,-16,-17,-8,-15};
				  byte tindex = (byte)(index-1);
				  
				 this.canvas.effect.addEftLight((isLeft>0?lindexarray[tindex]:rindexarray[tindex]), (short)(this.frameX+(isLeft>0?larray[tindex]:rarray[tindex])), (short)(this.frameY+yarray[tindex]),(short)(this.y+1));
			  }
			   index++;
			   if(index==7){
				   for(int i=0; i<5; i++){
						 this.canhit[i]=1;
					 }
				   // State 11 leads into state 5, and state 9 returns to state 1.
				   SetRoleState(state==11?(byte)5:(byte)1);
			   }
			break;		}
        case 13 		:		{
		  byte tframe[]={  11,12,13,14,-1,14,-1,14,-1};
		  byte rx[]={ 0,-16,-26,-37,-1,-37,-1,-37,0};
		  byte lx[]={ 0,15,27,39,-1,39,-1,39,0};
		  byte ty[]={3,5,5,0,-1,0,-1,0,0};

		  dy=ty;
		  Rightdx =rx;
		  Leftdx = lx;
		  
		  byte nowindex = (byte)index;
		  imgframe = tframe [nowindex];
		  if(isLeft==0){
			  if(index<=3){
				   roleMove(-3,0);
				  // While stepping 3 per tick, frameX adds back 3*(nowindex+1), the distance moved
				  // so far. From index 4 on, the fixed 12 equals those four steps.
				  frameX = (short) (x+Rightdx[nowindex]+3*(nowindex+1));
			  }
			  else {
				  frameX = (short) (x+Rightdx[nowindex]+12);
			  }
		  }
		  else {
			  if(index<=3){
				   roleMove(3, 0);
				   frameX =(short) ( x+Leftdx[nowindex]-3*(nowindex+1));
			  }
			  else {
                   frameX =(short) ( x+Leftdx[nowindex]-12);
			  }
		  } 
		  frameY=((short) (y+dy[nowindex]));
		  // Only index 0 to 3, 5 and 7 pass here, because index 4, 6 and 8 hold frame -1. So
		  // tindex is never left at -1 when the arrays are read.
		  if(index>=0&&index<=7&&imgframe>=0){
		  byte[] rindexarray={1,2,1,2,1};
		  byte[] lindexarray={0,3,0,3,0};
		  byte[] rarray={24,12,6,4,10};
		  byte[] larray={14,27,27,36,32};
		  byte[] yarray={-19,-16,-17,-8,-15};
		  
		  byte tindex = (byte) -1;
		  if(index<4){
			 tindex = (byte) index;
		  }
		  else {
			 if(index==5||index==7){
				 tindex=4;
			 }
		  }
		 this.canvas.effect.addEftLight((isLeft>0?lindexarray[tindex]:rindexarray[tindex]), (short)(this.frameX+(isLeft>0?larray[tindex]:rarray[tindex])), (short)(this.frameY+yarray[tindex]),(short)(this.y+1));
		  }
		  index++;
		  if(index==9){
			  SetRoleState(ROLE_HIDE);
		  }
			break;		}
        case 8:{
			byte rightdx = -5;
			byte leftdx = 0;
			 dy = new byte[] { -30,-60,-70,-60,-20,3,-10,3,1,3 };
			imgframe = 0;
			// From index 12, every third tick uses frame -1.
			if(index>10&&index%3==0){imgframe = -1;}
			 if (isLeft==0){
				 if(index<10){
					 roleMove( -5, 0);
				 }
				 frameX = (short) (x + rightdx);
			 }
			 else{
				 if(index<10){
					 roleMove( 5, 0);
				 }
				frameX = (short) (x + leftdx);
			 }
			 if(index<10){
				 frameY = ((short) (y + dy[index]));
			 }
			 else {
				 frameY = ((short) (y + dy[9]));
			 }
			 
			 // canhit[0] stays cleared until the state ends at index 16.
			 if(index>9){
				 canhit[0] = 0;
			 }
			index++;
			if (index>=16){
				for(int i = 0; i < 5; ++i)
					canhit[i] = 1;
					SetRoleState((byte)5);
            }
			break;}
	    case 5 		:
	    	 motion = new byte[] {8,9,9,9,9,9};
			  Rightdx = new byte[] { 6,6,6,6,6,6 };
				Leftdx = new byte[] { -1,-1,-1,-1,-1,-1 };
				dy = new byte[]{ 1,0,-1,0,2,4 };
				imgframe = motion[index];
				 if (isLeft==1)
                     frameX = (short)(x + Leftdx[index]);
                 else frameX = (short)(x + Rightdx[index]);
				frameY = (short)(y + dy[index]);
				
				if(index==1){//冲击后的技能特效
					canvas.effect.addEftShockHit((byte)0, (short)(frameX+(isLeft>0?0:4)), (short)(frameY-13), (short)0, (short)0,(short) (y-1));
				}
				// The main role is hit only within 20 vertically and inside the 120 by 40 box. It
				// is pushed 10 away on the first tick only, and its state 9 is not restarted if
				// already set.
				if(Math.abs(canvas.engine.MainRole.y-y)<20){
				if(Tools.hit(canvas.engine.MainRole.x, canvas.engine.MainRole.y, canvas.engine.MainRole.w, canvas.engine.MainRole.h, x-35, y+15, 120, 40)){ //主角与boss的碰撞检测
					if(index==0){
						canvas.engine.MainRole.x+=(isLeft==1?-10:10);
					}
					if (canvas.engine.MainRole.state != 9){
						canvas.engine.MainRole.SetRoleState(ROLE_HURT);
					}
				}
				}
				
				index++;
				// Six ticks, then state 3.
				if (index > 5){
					for(int i = 0; i < 5; ++i)
						canhit[i] = 1;
					SetRoleState(ROLE_ATTACK);
				}  
                 break;
	       default :{
		   }
		 break;
}
    }


   /**
    * Per-tick step of the boss. state selects the action, and index counts ticks within it and
    * picks entries from that action's offset tables, so each case needs index to stay inside its
    * table range.
    */
   public void RunBoss() {
      byte dy1;
      switch(this.state) {
      case 1: {
         byte[] tframe = new byte[]{0, 1};
         byte[] Rightdx = new byte[]{0, 1};
         byte[] Leftdx = new byte[]{0, 1};
         byte[] dy = new byte[]{4, 4};
         this.imgframe = tframe[this.index];
         if (this.isLeft == 0) {
            this.frameX = (short)(this.x + Rightdx[this.index]);
         } else {
            this.frameX = (short)(this.x + Leftdx[this.index]);
         }

         this.frameY = (short)(this.y + dy[this.index]);
         // Idle frames advance only on even gameTime, so each of the two frames shows for two
         // ticks.
         if (GCanvas.gameTime % 2 == 0) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            ++this.index;
            this.index %= 2;
         }
         break;
      }
      case 2: {
         byte[] tframe = new byte[]{2, 3, 4, 5};
         byte[] Rightdx = new byte[]{2, 4, 3, 3};
         byte[] Leftdx = new byte[]{-4, -2, -2, -1};
         byte[] dy = new byte[]{3, 3, 3, 3};
         // Moves by Xmove/Ymove before the frame offsets are computed, so frameX/frameY follow the
         // new position.
         this.roleMove(this.Xmove, this.Ymove);
         this.imgframe = tframe[this.index];
         if (this.isLeft == 0) {
            this.frameX = (short)(this.x + Rightdx[this.index]);
         } else {
            this.frameX = (short)(this.x + Leftdx[this.index]);
         }

         this.frameY = (short)(this.y + dy[this.index]);
         ++this.index;
         this.index %= 4;

         for(int i = 0; i < 5; ++i) {
            this.canhit[i] = 1;
         }
         break;
      }
      case 3: {
         // 20-tick attack: frame 6 for ticks 0–8, then frame 7 for ticks 9–19. index must be below
         // 20 on entry.
         byte[] motion = new byte[]{6, 6, 6, 6, 6, 6, 6, 6, 6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
         byte[] Rightdx = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, -5, -5, -5, -5, -5, -5, -5, -5, -5, -5, -5};
         byte[] Leftdx = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, -3, -3, -3, -3, -3, -3, -3, -3, -3, -3, -3};
         dy1 = 3;
         this.imgframe = motion[this.index];
         if (this.isLeft == 0) {
            this.frameX = (short)(this.x + Rightdx[this.index]);
         } else {
            this.frameX = (short)(this.x + Leftdx[this.index]);
         }

         this.frameY = (short)(this.y + dy1);
         if (this.index == 0) {
            // Effect 22 starts once, on the first tick. It sits 38 px right of x when facing left
            // (isLeft > 0) and 16 px right otherwise.
            this.canvas.effect.addEffectV((short)22, (short)(this.x + (this.isLeft > 0 ? 38 : 16)), (short)(this.y - 32), (short)0, (short)this.isLeft, (short)1000);
         }

         // Explosions: some aimed near the main role, the rest at random spots in the move area
         switch(this.index) {
         case 8: {
            short x = (short)(this.canvas.engine.MainRole.x + 20);
            short y = (short)this.canvas.engine.MainRole.y;
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            // Random spot: x is setOffX plus 12 times NextInt(20). y is snapped to 4 px rows below
            // MoveArea[2]. For example, MoveArea[2]=100 and MoveArea[3]=180 give a row bound of
            // (180-100)/4 = 20.
            x = (short)(Tools.setOffX + Tools.NextInt(20) * 12);
            y = (short)(Tools.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            break;
         }
         case 9:
         case 10:
         case 12:
         case 13:
         case 15:
         case 16:
         case 18:
         case 19: {
            short x = (short)(Tools.setOffX + Tools.NextInt(20) * 12);
            short y = (short)(Tools.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            break;
         }
         case 11: {
            short x = (short)(this.canvas.engine.MainRole.x + 20);
            short y = (short)this.canvas.engine.MainRole.y;
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            x = (short)(Tools.setOffX + Tools.NextInt(20) * 12);
            y = (short)(Tools.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            break;
         }
         case 14: {
            short x = (short)(this.canvas.engine.MainRole.x - 20);
            short y = (short)this.canvas.engine.MainRole.y;
            // Only the aimed blasts of ticks 14 and 17 are clamped to the MoveArea[2]..MoveArea[3]
            // band. Those of ticks 8 and 11 use the main role's y as it is.
            y = (short)Math.max(this.canvas.map.MoveArea[2], y);
            y = (short)Math.min(this.canvas.map.MoveArea[3], y);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            x = (short)(Tools.setOffX + Tools.NextInt(20) * 12);
            y = (short)(Tools.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            break;
         }
         case 17: {
            short x = (short)(this.canvas.engine.MainRole.x + 20);
            short y = (short)(this.canvas.engine.MainRole.y + 20);
            y = (short)Math.max(this.canvas.map.MoveArea[2], y);
            y = (short)Math.min(this.canvas.map.MoveArea[3], y);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            x = (short)(Tools.setOffX + Tools.NextInt(20) * 12);
            y = (short)(Tools.setOffY + this.canvas.map.MoveArea[2] + Tools.NextInt((this.canvas.map.MoveArea[3] - this.canvas.map.MoveArea[2]) / 4) * 4);
            this.canvas.effect.addEftBossBoom((short)0, x, y, this.attackpow);
            break;
         }
         default:
            break;
         }

         // After tick 19 the boss goes idle, and AiactCom marks the action as finished.
         if (++this.index >= 20) {
            this.SetRoleState(ROLE_STOP);
            this.AiactCom = true;
         }
         break;
      }
      case 4: {
         byte[] tframe = new byte[]{8, 9, 10, 11};
         byte[] Rightdx = new byte[]{-10, -10, -10, -10};
         byte[] Leftdx = new byte[]{-10, -10, -10, -10};
         byte[] dy = new byte[]{3, 3, 3, 3};
         // Dash of 16 px per tick in the facing direction. The 4-entry tables are read with index
         // % 4 because the dash lasts 10 ticks (160 px).
         this.roleMove(this.isLeft == 0 ? 16 : -16, 0);
         this.imgframe = tframe[this.index % 4];
         if (this.isLeft == 0) {
            this.frameX = (short)(this.x + Rightdx[this.index % 4]);
         } else {
            this.frameX = (short)(this.x + Leftdx[this.index % 4]);
         }

         this.frameY = (short)(this.y + dy[this.index % 4]);
         ++this.index;
         if (this.index == 10) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            this.SetRoleState(ROLE_STOP);
         }
         break;
      }
      case 5:
         dy1 = 3;
         this.imgframe = 0;
         this.frameX = (short)this.x;
         this.frameY = (short)(this.y + dy1);
         // The shock effect starts once, on the second tick.
         if (this.index == 1) {
            this.canvas.effect.addEftShockHit((byte)0, (short)(this.frameX + (this.isLeft > 0 ? -9 : -4)), (short)(this.frameY - 13), (short)0, (short)0, (short)(this.y - 1));
         }

         // The hit area starts 35 px left of x and 15 px below y and is 120 by 40. The main role
         // must also be within 20 px vertically.
         if (Math.abs(this.canvas.engine.MainRole.y - this.y) < 20 && Tools.hit(this.canvas.engine.MainRole.x, this.canvas.engine.MainRole.y, this.canvas.engine.MainRole.w, this.canvas.engine.MainRole.h, this.x - 35, this.y + 15, 120, 40)) {
            if (this.index == 0) {
               // The 10 px push away from the boss happens only on the first tick, so a role
               // caught later is not pushed.
               this.canvas.engine.MainRole.x += this.isLeft == 1 ? -10 : 10;
            }

            // State 9 is set only when the role is not already in it, so a role staying in the
            // area is not re-entered every tick.
            if (this.canvas.engine.MainRole.state != 9) {
               this.canvas.engine.MainRole.SetRoleState(ROLE_HURT);
            }
         }

         // Lasts six ticks (0–5), then chains into the explosion attack, state 3.
         if (++this.index > 5) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            this.SetRoleState(ROLE_ATTACK);
         }
         break;
      case 8: {
         byte rightdx = -5;
         byte leftdx = 0;
         // Vertical arc for the first 10 ticks. From tick 10 on, frameY stays at dy[9].
         byte[] dy = new byte[]{-30, -60, -70, -60, -20, 3, -10, 3, 1, 3};
         if (this.index == 6) {
            this.imgframe = 16;
         } else if (this.index == 7) {
            this.imgframe = 16;
         } else {
            this.imgframe = 16;
         }

         // Moves 5 px per tick opposite to the facing side for the first 10 ticks, 50 px in total.
         if (this.isLeft == 0) {
            if (this.index < 10) {
               this.roleMove(-5, 0);
            }

            this.frameX = (short)(this.x + rightdx);
         } else {
            if (this.index < 10) {
               this.roleMove(5, 0);
            }

            this.frameX = (short)(this.x + leftdx);
         }

         if (this.index < 10) {
            this.frameY = (short)(this.y + dy[this.index]);
         } else {
            this.frameY = (short)(this.y + dy[9]);
         }

         // canhit[0] stays cleared from tick 10 until the state ends at tick 16. Then all five
         // slots are set again and state 5 follows.
         if (this.index > 9) {
            this.canhit[0] = 0;
         }

         ++this.index;
         if (this.index >= 16) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            this.SetRoleState((byte)5);
         }
         break;
      }
      case 9: {
         byte tframe = 12;
         byte rightdx = 0;
         byte leftdx = 0;
         // Alternating ±1 px shake. Only entries 0–3 are read, because the state ends when index
         // reaches 4.
         byte[] zdx = new byte[]{1, -1, 1, -1, 1};
         dy1 = 3;
         this.imgframe = tframe;
         if (this.isLeft == 0) {
            if (this.index == 0) {
               this.roleMove(-2, 0);
            }

            this.frameX = (short)(this.x + rightdx - zdx[this.index]);
         } else {
            if (this.index == 0) {
               this.roleMove(2, 0);
            }

            this.frameX = (short)(this.x + leftdx + zdx[this.index]);
         }

         this.frameY = (short)(this.y + dy1);
         // One blood effect per tick on ticks 0–2, with its offset chosen by facing.
         if (this.index < 3) {
            byte[] rdx = new byte[]{25, 27, 27};
            byte[] ldx = new byte[]{2, -1, 10};
            byte[] dy = new byte[]{-51, -51, -40};
            this.canvas.effect.addEftBlood((byte)this.index, (short)(this.frameX + (this.isLeft > 0 ? ldx[this.index] : rdx[this.index])), (short)(this.frameY + dy[this.index]), (byte)this.isLeft, (short)(this.y + 1));
         }

         ++this.index;
         if (this.index == 4) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            this.SetRoleState(ROLE_STOP);
         }
         break;
      }
      case 11: {
         byte[] tframe = new byte[]{13, 14, 15, 16};
         short[] Rightdx = new short[]{-83, -96, -106, -108};
         short[] Leftdx = new short[]{63, 76, 86, 88};
         byte[] dy = new byte[]{0, 0, 0, 5};
         byte nowindex;
         // The tables have four entries, so from tick 4 on the last pose (nowindex 3) is held.
         if (this.index < 4) {
            nowindex = (byte)this.index;
         } else {
            nowindex = 3;
         }

         this.imgframe = tframe[nowindex];
         if (this.isLeft == 0) {
            if (this.index < 4) {
               // Moves 15 px per tick for the first four ticks, 60 px in total.
               this.roleMove(-15, 0);
            }

            // Adds (nowindex+1)*15 to cancel the distance moved so far. For example, nowindex 3
            // gives -108 + 60 = -48 from x.
            this.frameX = (short)(this.x + Rightdx[nowindex] + (nowindex + 1) * 15);
         } else {
            if (this.index < 4) {
               this.roleMove(15, 0);
            }

            this.frameX = (short)(this.x + Leftdx[nowindex] - (nowindex + 1) * 15);
         }

         this.frameY = (short)(this.y + dy[nowindex]);
         ++this.index;
         // Lasts 11 ticks (0–10), then goes to state 5.
         if (this.index > 10) {
            for(int i = 0; i < 5; ++i) {
               this.canhit[i] = 1;
            }

            this.SetRoleState((byte)5);
         }
         break;
      }
      case 13: {
         byte[] tframe = new byte[]{13, 14, 15, 16};
         short[] Rightdx = new short[]{-83, -96, -106, -108};
         short[] Leftdx = new short[]{63, 76, 86, 88};
         byte[] dy = new byte[]{0, 0, 0, 5};
         byte nowindex;
         if (this.index < 4) {
            nowindex = (byte)this.index;
         } else {
            nowindex = 3;
         }

         this.imgframe = tframe[nowindex];
         if (this.isLeft == 0) {
            if (this.index < 4) {
               this.roleMove(-15, 0);
            }

            this.frameX = (short)(this.x + Rightdx[nowindex] + (nowindex + 1) * 15);
         } else {
            if (this.index < 4) {
               this.roleMove(15, 0);
            }

            this.frameX = (short)(this.x + Leftdx[nowindex] - (nowindex + 1) * 15);
         }

         this.frameY = (short)(this.y + dy[nowindex]);
         if (this.index < 3) {
            byte[] rdx = new byte[]{9, 9, 13};
            byte[] ldx = new byte[]{34, 33, 40};
            dy = new byte[]{-58, -32, -18};
            this.canvas.effect.addEftBlood((byte)this.index, (short)(this.frameX + (this.isLeft > 0 ? ldx[this.index] : rdx[this.index])), (short)(this.frameY + dy[this.index]), (byte)this.isLeft, (short)(this.y + 1));
         } else if (this.imgframe == 16 && this.index < 9) {
            byte[] rdx = new byte[]{-8, 20, 41};
            byte[] ldx = new byte[]{44, 16, -5};
            dy = new byte[]{-3, 1, -11};
            byte[] isLeft1 = new byte[]{0, 1, 0};

            for(byte i = 0; i < 3; ++i) {
               this.canvas.effect.addEftBlood(nowindex, (short)(this.frameX + (this.isLeft > 0 ? ldx[i] : rdx[i])), (short)(this.frameY + dy[i]), (byte)(isLeft1[i] ^ this.isLeft), (short)(this.y - 1));
            }
         }

         ++this.index;
         // When gameRank is 60 the boss never leaves this state: index keeps growing and the last
         // pose stays held.
         if (this.index >= 10 && this.canvas.engine.gameRank != 60) {
            this.SetRoleState(ROLE_HIDE);
         }
         break;
      }
      default:
         break;
      }

   }

    /**
     * Resolves one frame of the main role's attack against this role. The attack box is
     * MainRole.hitarray[0..3] (x, y, width, height), and a zero width means no attack this frame.
     * This role's box is anchored at (x, y - h), so y is its bottom edge. Nothing happens for type
     * 0, states 0, 11 and 13, events 49 to 51 of rank 0, or while Tools.isDraw is false.
     */
    public void checkhit() {
        byte numLength = 2;
        if (type == 0) {
            return;
        }
        if (state == 11 || state == 13 || state == 0) {
            return;
        }
        if (canvas.engine.gameRank == 0 && canvas.engine.eventIndex >= 49 && canvas.engine.eventIndex <= 51)
            return;
        if (!Tools.isDraw(frameX, frameY, w, h, 20)) {
            return;
        }
        if (this.canvas.engine.MainRole.hitarray[2] * this.canvas.engine.MainRole.hitarray[3] < 0) {
        }

        // Type 9 ignores attack power. Each hit in state 1 removes exactly 1 hp, and reaching 0
        // switches it to state 13.
        if (type == 9) {
            int hitW = w, hitH = h, hitX = x, hitY = y - hitH;
            if (this.canvas.engine.MainRole.hitarray[2] != 0 && Tools.TopLeftHit(hitX, hitY, hitW, hitH, this.canvas.engine.MainRole.hitarray[0], this.canvas.engine.MainRole.hitarray[1], this.canvas.engine.MainRole.hitarray[2], this.canvas.engine.MainRole.hitarray[3]) == true && pandingY()) {
                if (state == 1&&hp>0) {
                    hp--;
                    SetRoleState(ROLE_HURT);
                    this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y+1));
                    if(hp<=0)SetRoleState(ROLE_DEAD);
                }
            }
        } else {
            // A type 1 role in rank 0 cannot be hit before event 40.
            if (canvas.engine.gameRank == 0 && type == 1 && canvas.engine.eventIndex < 40) return;
            int hitW = w, hitH = h, hitX = x, hitY = y - hitH;
            if (this.canvas.engine.MainRole.hitarray[2] != 0 && Tools.TopLeftHit(hitX, hitY, hitW, hitH, this.canvas.engine.MainRole.hitarray[0], this.canvas.engine.MainRole.hitarray[1], this.canvas.engine.MainRole.hitarray[2], this.canvas.engine.MainRole.hitarray[3]) == true && pandingY()) {
                // Type 7 in state 2 and any role in state 14 take no hits, even when the boxes
                // overlap.
                if (canhit[this.canvas.engine.MainRole.hittype] == 1 && (type!=7||state!=2) && state != 14) {
                    // lianhit is set as soon as a permitted hit lands, before any damage is worked
                    // out.
                    this.canvas.engine.MainRole.lianhit = 1;
                    if (canvas.engine.MainRole.type == 0 && canvas.engine.MainRole.state != 4 && canvas.engine.MainRole.state != 7 && !NaiJiuDown) {
                        if (Engine.RoleWeaponID > 0) {
                            // Only weapon ids above 0 lose durability, and at most once while
                            // NaiJiuDown stays true. This class sets that flag; Engine clears it
                            // once a swing. The value is clamped so it never goes below 0.
                            DaoNaiJiu[Engine.RoleWeaponID]--;
                            NaiJiuDown = true;
                            DaoNaiJiu[Engine.RoleWeaponID] = (short) Math.max(DaoNaiJiu[Engine.RoleWeaponID], 0);
                            // setST(7) fires when durability reaches 0, 20 or 50, outside rank 0
                            // and only with pay11. isChangeState is per instance, so each role
                            // triggers it at most once.
                            if (DaoNaiJiu[Engine.RoleWeaponID] == 0 && canvas.engine.gameRank!=0 && !isChangeState&&Message.pay11) {
                                GCanvas.setST((byte) 7);
                                isChangeState=true;
                            }
                            if (DaoNaiJiu[Engine.RoleWeaponID] == 20 && canvas.engine.gameRank!=0 && !isChangeState&&Message.pay11) {
                                GCanvas.setST((byte) 7);
                                isChangeState=true;
                            }else
                            if (DaoNaiJiu[Engine.RoleWeaponID] == 50  && canvas.engine.gameRank!=0 && !isChangeState&&Message.pay11) {
                                GCanvas.setST((byte) 7);
                                isChangeState=true;
                            }
                        }
                    }

                    if (canvas.engine.MainRole.hittype == 1) {
                        canhit[canvas.engine.MainRole.hittype] = canhit[canvas.engine.MainRole.hittype];
                    }
                    // Random offsets that scatter the damage numbers so repeated hits do not stack
                    // exactly.
                    int hitXnum = Tools.NextInt(4) - 2;
                    int hitYnum = Tools.NextInt(1) - 1;
                    // The crit threshold is (baoji + column 1 of the weapon row) / 20 with integer
                    // division, checked against Tools.NextInt(100). Example: baoji 40 with weapon
                    // 1 gives 200 / 20 = 10, so a roll below 10 is a crit.
                    boolean isCirt = Tools.NextInt(100) < (this.canvas.engine.MainRole.baoji + RoleDaoProp[Engine.RoleWeaponID][1]) / 20;
                    short roleAtt = this.canvas.engine.MainRole.attackpow;
                    if (Message.pay5) {
                        roleAtt *= 3;
                    }
                    // Combo multiplier, applied after the pay5 tripling. Up to 10 combos leave
                    // roleAtt unchanged. Example: roleAtt 300 at combo 25 becomes 300 * 110 / 100
                    // = 330, cast back to short.
                    if (this.canvas.engine.comboNumber > 10 && this.canvas.engine.comboNumber <= 20) {
                        roleAtt = (short) (roleAtt * 105 / 100);
                    } else if (this.canvas.engine.comboNumber > 20 && this.canvas.engine.comboNumber <= 30) {
                        roleAtt = (short) (roleAtt * 110 / 100);
                    } else if (this.canvas.engine.comboNumber > 30 && this.canvas.engine.comboNumber <= 40) {
                        roleAtt = (short) (roleAtt * 115 / 100);
                    } else if (this.canvas.engine.comboNumber > 40 && this.canvas.engine.comboNumber <= 50) {
                        roleAtt = (short) (roleAtt * 120 / 100);
                    } else if (this.canvas.engine.comboNumber > 50 && this.canvas.engine.comboNumber <= 60) {
                        roleAtt = (short) (roleAtt * 135 / 100);
                    } else if (this.canvas.engine.comboNumber > 60 && this.canvas.engine.comboNumber <= 70) {
                        roleAtt = (short) (roleAtt * 140 / 100);
                    } else if (this.canvas.engine.comboNumber > 70 && this.canvas.engine.comboNumber <= 80) {
                        roleAtt = (short) (roleAtt * 150 / 100);
                    } else if (this.canvas.engine.comboNumber > 80 && this.canvas.engine.comboNumber <= 90) {
                        roleAtt = (short) (roleAtt * 160 / 100);
                    } else if (this.canvas.engine.comboNumber > 90 && this.canvas.engine.comboNumber <= 100) {
                        roleAtt = (short) (roleAtt * 180 / 100);
                    } else if (this.canvas.engine.comboNumber > 100) {
                        roleAtt = (short) (roleAtt * 200 / 100);
                    }

                    // Integer damage. Example: roleAtt 200 with weapon 0 gives (200 + 10) / 10 =
                    // 21, and a crit gives 21 * 15 / 10 = 31. Dividing by 10 before scaling by
                    // 15/10 drops the remainder first.
                    short attack = isCirt ? (short) ((roleAtt + RoleDaoProp[Engine.RoleWeaponID][0]) / 10 * 15 / 10) : (short) ((roleAtt + RoleDaoProp[Engine.RoleWeaponID][0]) / 10);
                    // 武器耐久耗尽时不造成伤害
                    if (DaoNaiJiu[Engine.RoleWeaponID] <= 0 && Engine.RoleWeaponID != 0) {
                        attack = 0;
                    }
                    // In rank 0 before event 30, damage is replaced by 8 plus Tools.NextInt(5),
                    // whatever the attack, crit or durability.
                    if (canvas.engine.gameRank == 0 && canvas.engine.eventIndex < 30) {
                        attack = (short) (8 + Tools.NextInt(5));
                    }
                    if (isCirt) {
                        this.canvas.effect.addEftShakeScreen(2, 2);
                    }
                    this.showLife = 5;
                    if (canhit[this.canvas.engine.MainRole.hittype] == 1) {
                        canvas.engine.addCombo();
                        if (this.canvas.engine.MainRole.hittype == 0) {
                            putonggongjiSecess();
                        }
                        if (this.canvas.engine.MainRole.hittype == 1) {
                            attacktype2Secess();
                        }
                        if (this.canvas.engine.MainRole.hittype == 0) {
                            // While hitarray[5] is below 5, normal hits build behitpower. The hit
                            // after it passes 5 switches the main role to hittype 1 with
                            // hitarray[5] = 2. That change already applies to the effect,
                            // damage-number and canhit steps below in this same call.
                            if (canvas.engine.MainRole.hitarray[5] < 5) {
                                behitpower++;
                                if (behitpower > 5) {
                                    this.canvas.engine.MainRole.hittype = 1;
                                    this.canvas.engine.MainRole.hitarray[5] =  2;
                                    behitpower = 0;
                                }
                            } else {
                                behitpower = 0;
                            }
                        }
                        if (this.canvas.engine.MainRole.hittype == 0) {
                            if (index == 7||index == 8) {
                                this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));
                            } else if (index == 10) {
                                this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));

                            }else if (index == 11) {

                                this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));

                            }else {
                                this.canvas.effect.addEFFECT_HIT2((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));

                            }
                        }
                        if (this.canvas.engine.MainRole.hittype == 2) {
                            this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));
                            if (this.canvas.engine.MainRole.index % 4 == 2) {
                                this.canvas.effect.addEftShakeScreen(3, 2);
                            }
                        }

                        if (this.canvas.engine.MainRole.hittype == 1 || this.canvas.engine.MainRole.hittype == 3) {
                            this.canvas.effect.addEFFECT_HIT((short) (x + w / 2), (short) (y - h / 2), (short) isLeft, (short) (y + 1));
                        }
                        if (this.canvas.engine.MainRole.hittype == 2) {
                            if (isCirt == false) {
                                this.canvas.effect.addNormalnumber((short) (x + 20 + hitXnum * 10 * numLength / 2), (short) (y - 25 + hitYnum * 10), attack, (short) 999);
                            } else {
                                this.canvas.effect.addCritnumber((short) (x + 20 + (Tools.NextInt(2) - 1) * 17 * numLength / 2 + (this.canvas.engine.MainRole.isLeft > 0 ? -20 : 20)), (short) (y - 25 + hitYnum * 10), attack, (short) 1000);
                            }
                            hp -= attack;
                        } else if (this.canvas.engine.MainRole.hittype == 3 || this.canvas.engine.MainRole.hittype == 4) {
                            this.canvas.effect.addEftShineScreen2((short) 9999);
                            this.canvas.effect.addNormalnumber((short) (x + 20 + (Tools.NextInt(2) - 1) * 17 * numLength / 2 + (this.canvas.engine.MainRole.isLeft > 0 ? -20 : 20)), (short) (y - 30 + (Tools.NextInt(2) - 1) * 10), attack, (short) 1000);
                            hp -= attack;
                        } else {
                            if (isCirt == false) {
                                canvas.effect.addNormalnumber((short) (x + 20 + hitXnum * 10 * numLength / 2), (short) (y - 30 + hitYnum * 10), attack, (short) 999);
                            } else {
                                if (this.canvas.engine.MainRole.hittype != 2) {
                                    canvas.effect.addEftShineScreen2((short) 9999);
                                }
                                this.canvas.effect.addCritnumber((short) (x + 20 + hitXnum * 17 * numLength / 2 + (this.canvas.engine.MainRole.isLeft > 0 ? -20 : 20)), (short) (y - 30 + hitYnum * 10), attack, (short) 1000);
                            }
                            hp -= attack;
                        }

                        // Death is checked only after damage is subtracted. In rank 0 before event
                        // 27, hp is set back to 20 and the call returns early, which skips the
                        // facing and canhit updates below. Otherwise exp is awarded (doubled with
                        // pay6) before the state change and drops.
                        if (hp <= 0) {
                            if(canvas.engine.gameRank == 0 && canvas.engine.eventIndex<27)
                            {
                                hp=20;
                            return;
                            }
                            AddExp((short) ((Message.pay6 ? 2 : 1) * this.exp));
                            SetRoleState(ROLE_DEAD);
                            RunDropItem();
                            KOEnemyNum++;
                            return;
                        }
                        if (hp > 0) {
                            if (this.canvas.engine.MainRole.state == 3
                                    && ((type == 5 || type == 6) && Tools.NextInt(1000) < 80 || (type == 2 && Tools.NextInt(1000) < 150))) {
                                if (Tools.NextInt(100) < 10) {
                                    // 转向主角
                                    if (this.canvas.engine.MainRole.x > x) {
                                        isLeft = 0;
                                    } else {
                                        isLeft = 1;
                                    }
                                    SetRoleState(ROLE_ATTACK);
                                } else if (state != 6 && state != 5) {
                                    if (this.canvas.engine.MainRole.hitarray[5] >= 5) {
                                        SetRoleState(ROLE_AIRHURT);
                                    } else if (this.canvas.engine.MainRole.hitarray[5] == 1) {
                                        SetRoleState(ROLE_HURT);
                                    } else if (this.canvas.engine.MainRole.hitarray[5] == 2) {
                                        SetRoleState(ROLE_AIRHURT);
                                        index = 6;
                                    }
                                }
                            } else if (state != 6 && state != 5) {
                                if (this.canvas.engine.MainRole.hitarray[5] >= 5) {
                                    SetRoleState(ROLE_AIRHURT);
                                } else if (this.canvas.engine.MainRole.hitarray[5] == 1) {
                                    SetRoleState(ROLE_HURT);
                                } else if (this.canvas.engine.MainRole.hitarray[5] == 2) {
                                    SetRoleState(ROLE_AIRHURT);
                                    index = 6;
                                }
                            }
                        }

                        // States 5 and 6 keep their own facing. Any other state turns to the
                        // attack's direction, hitarray[4].
                        if (state == 6 || state == 5) {
                        } else {
                            isLeft = this.canvas.engine.MainRole.hitarray[4];
                        }
                        // When the main role changes hit type, the current type is blocked from
                        // hitting this role again (types below 4 only), and every lower type is
                        // enabled again. hittype must stay within 0..4 because it indexes canhit.
                        if (this.canvas.engine.MainRole.hittypechageflag == 1) {
                            if (this.canvas.engine.MainRole.hittype < 4) {
                                canhit[this.canvas.engine.MainRole.hittype] = 0;
                            }
                            for (int i = 0; i < this.canvas.engine.MainRole.hittype; i++) {
                                canhit[i] = 1;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Attack boxes taller than 120 skip the depth check. Otherwise the main role's y must be
     * within 25 of this role, or within 40 while it is in state 4.
     */
    public boolean pandingY() {
        if (this.canvas.engine.MainRole.hitarray[3] > 120) {
            return true;
        }
        boolean v = Math.abs(this.canvas.engine.MainRole.y - y) < (this.canvas.engine.MainRole.state == 4 ? 40 : 25);
        return v;
    }

    /**
     * Each normal hit adds 10 rage with pay4, otherwise 2. If rage goes over maxrage, both rage
     * and temprage are set to maxrage.
     */
    public void putonggongjiSecess() {
        if (Message.pay4) {
            this.canvas.engine.MainRole.rage += 10;
            this.canvas.engine.temprage += 10;
        } else {
            this.canvas.engine.MainRole.rage += 2;
            this.canvas.engine.temprage += 2;
        }
        if (this.canvas.engine.MainRole.rage > this.canvas.engine.MainRole.maxrage) {
            this.canvas.engine.MainRole.rage = this.canvas.engine.MainRole.maxrage;
            this.canvas.engine.temprage = this.canvas.engine.MainRole.maxrage;
        }
    }

    // 生成掉落物
    public void RunDropItem() {
        // These types drop eight effects at spread-out positions, and all other types drop a
        // single one.
        if (type == 1 || type == 2 || type == 8 || type == 3 || type == 7) {
            canvas.effect.addEffectV((short) 27, (short) x, (short) (y - 20), (short) 0, (short) 1, (short) y);
            canvas.effect.addEffectV((short) 28, (short) x, (short) (y - 20), (short) 0, (short) 2, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 3, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 4, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 5, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 6, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 7, (short) y);
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 8, (short) y);
        } else {
            canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 20), (short) 0, (short) 2, (short) y);
        }
    }

    // 增加经验加等级
    public void AddExp(short addNumber) {
        // Level 99 is the cap. Any exp gained at that level is discarded.
        if (this.canvas.engine.MainRole.level == 99) {
            return;
        }
        // The requirement is taken from the level before the increment. The recursive call at the
        // end recomputes it for the new level, so one large gain can raise several levels with the
        // remainder carried over.
        short level = this.canvas.engine.MainRole.level,
                lvlNeedExp = getlvlupExp(level);
        this.canvas.engine.MainRole.exp += addNumber;
        if (this.canvas.engine.MainRole.exp >= lvlNeedExp) {
            this.canvas.engine.MainRole.exp -= lvlNeedExp;
            this.canvas.engine.MainRole.level++;
            // level / 2 * 2 rounds down to an even number. Reaching level 7 adds 6 max hp, and
            // reaching level 8 adds 8.
            this.canvas.engine.MainRole.maxhp += this.canvas.engine.MainRole.level / 2
                    * 2;
            this.canvas.engine.MainRole.hp = this.canvas.engine.MainRole.maxhp;
            // Even levels add 30 attack and odd levels add 20.
            this.canvas.engine.MainRole.attackpow += (this.canvas.engine.MainRole.level % 2 == 0 ? 30
                    : 20);
            this.canvas.engine.initXueLanPing();
            this.canvas.engine.MainRole.baoji++;
            if (GCanvas.gameStatus == 26) {
                if (this.canvas.engine.MainRole.level % 10 == 0 && !Message.pay6 && this.canvas.engine.MainRole.level!=10) {
                    GCanvas.lastStatus = 26;
                    GCanvas.gameStatus = 4;
                }
                this.canvas.effect.addEftlvlup((short) (this.canvas.engine.MainRole.x - 5),
                        (short) (this.canvas.engine.MainRole.y - 18), (short) (this.canvas.engine.MainRole.y + 3));
            }

        }
        if (this.canvas.engine.MainRole.exp >= lvlNeedExp) {
            AddExp((short) 0);
        }
    }

    /**
     * 技能攻击增加怒气
     */
    public void attacktype2Secess() {
        if (Message.pay4) {
            this.canvas.engine.MainRole.rage += 10;
            this.canvas.engine.temprage += 10;
        } else {
            this.canvas.engine.MainRole.rage += 2;
            this.canvas.engine.temprage += 2;
        }
        if (this.canvas.engine.MainRole.rage > this.canvas.engine.MainRole.maxrage) {
            this.canvas.engine.MainRole.rage = this.canvas.engine.MainRole.maxrage;
            this.canvas.engine.temprage = this.canvas.engine.MainRole.maxrage;
        }
    }

    /**
     * Only states 1 and 2 reach the per-type AI, and only while no event is running. Types without
     * a case do nothing.
     */
    public void EnemyAI() {
        if (state == ROLE_HURT || state == ROLE_AIRHURT || state == ROLE_DEEPHURT || state == ROLE_DEAD) {
            return;
        }

        if (state == ROLE_STOP || state == ROLE_RUN) {
            // 事件进行中,敌人不行动
            if (this.canvas.engine.EventCtrl) {
                return;
            }
        } else {
            return;
        }

        if (state == 5 || state == 6) {
            // 人物已经被控制住,不适合做其他操作
            return;
        }

        switch (type) {
            case TYPE_BOAR:
                this.AI_BOAR();
                break;
            case TYPE_CATTLE:
                this.AI_CATTLE();
                break;
            case TYPE_DARKWARRIOR:
                this.AI_DW();
                break;
            case TYPE_RENZHE:
                this.AI_Normal_Yuancheng();
                break;
            case TYPE_RENZHE_YELLOW:
            case TYPE_BOLTDOG:
                this.AI_Normal();
                break;
            case TYPE_BIGBOLTDOG:
                AI_BIGBOLTDOG();
                break;
            case TYPE_BOSS:
                AI_BOSS();
                break;
        }

    }


	/**
	 * Each AI_ method makes one decision step for this role against canvas.engine.MainRole. act holds
	 * the phase: 0 waits for the main role, 1 positions, and 2 (not in AI_CATTLE) engages. isLeft is
	 * set to 1 whenever Xmove is negative or the main role lies at a smaller x.
	 */

  public void AI_BOAR() {
    // While Aiwait is positive the call only counts it down. Xmove and Ymove are cleared only
    // after the wait, so the last decision's values stay set for the whole wait.
    if (Aiwait > 0) {
      Aiwait--;
      return;
    }
    Xmove = 0;
    Ymove = 0;
    // This check runs before the switch but never in act 0, so a boar that has not yet seen the
    // main role cannot jump to state 6. It happens on a NextInt(100) draw below 5, and not when
    // gameRank is 0.
    if (act != 0 && Tools.NextInt(100) < 5 && canvas.engine.gameRank != 0) {
      SetRoleState((byte) 6);
      return;
    }
    switch (act) {
    case 0:
      // Wakes when the horizontal gap is under 240. Setting Aiwait to 0 makes the next call decide
      // at once instead of waiting.
      if (Math.abs(x - canvas.engine.MainRole.x) < 240) {
        act = 1;
        Aiwait = 0;
      }
      break;
    case 1:
      Aiwait = 5 + Tools.NextInt(5);
      // Inside a gap of 60 it steps 4 at random to either side and keeps doing so for 15 ticks. It
      // returns early, so the approach and vertical steps below are skipped.
      if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
        Aiwait = 15;
        Xmove = (short) (Tools.NextInt(100) < 50 ? 2 * 2 : -2 * 2);
        if (Xmove > 0)
          isLeft = 0;
        else if (Xmove <= 0)
          isLeft = 1;
        if (state != 2)
          SetRoleState(ROLE_RUN);
        return;
      }

      // It closes in horizontally only from beyond 120, so between 60 and 120 there is only
      // vertical movement.
      if (x - canvas.engine.MainRole.x > 120) {
        Xmove = -2 * 2;
        isLeft = 1;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      } else if (canvas.engine.MainRole.x - x > 120) {
        Xmove = 2 * 2;
        isLeft = 0;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      }

      // When the rows are equal the else arm runs and Ymove is +4.
      if (y > canvas.engine.MainRole.y) {
        Aiwait = 2;
        Ymove = -2 * 2;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      } else {
        Aiwait = 2;
        Ymove = 2 * 2;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      }
      // Switches to act 2 once the gap is at most 120 and the rows are within 15, turning to face
      // the main role.
      if (Math.abs(x - canvas.engine.MainRole.x) <= 120
          && Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
        act = 2;
        if (state != 3) {
          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          SetRoleState(ROLE_ATTACK);

        }
      }
      break;
    case 2:
      // The engage band is 60 < gap < 120 on x and under 15 on y. Leaving it in any direction
      // drops back to act 1.
      if ((Math.abs(x - canvas.engine.MainRole.x) < 40 * 3)
          && (Math.abs(x - canvas.engine.MainRole.x) > 20 * 3)
          && Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
        // The chance of entering state 3 grows as the gap shrinks. Above 100 the draw needs to be
        // under 40, between 80 and 100 under 80, and at 80 or less it always happens. A failed
        // draw steps 6 toward the main role.
        if (Math.abs(x - canvas.engine.MainRole.x) > 50 * 2) {
          if (Tools.NextInt(100) < 40) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3)
              SetRoleState(ROLE_ATTACK);
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            }
          }
        } else if (Math.abs(x - canvas.engine.MainRole.x) > 40 * 2) {
          if (Tools.NextInt(100) < 80) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3)
              SetRoleState(ROLE_ATTACK);
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            }
          }
        } else {
          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          if (state != 3)
            SetRoleState(ROLE_ATTACK);
        }
      } else {
        act = 1;
        Aiwait = 5 + Tools.NextInt(5);
        // SetRoleState is called only when the state would actually change. The same guard is used
        // throughout.
        if (state != 1)
          SetRoleState(ROLE_STOP);
      }
      break;
    }
  }

  public void AI_CATTLE() {
    if (Aiwait > 0) {
      Aiwait--;
      return;
    }
    Xmove = 0;
    Ymove = 0;
    switch (act) {
    case 0:
      if (Math.abs(x - canvas.engine.MainRole.x) < 240) {
        act = 1;
        Aiwait = 0;
      }
      break;
    case 1:
      // Only CATTLE can enter state 6 from a row gap under 20 (4*5), on a draw under 10. This
      // check comes first, so it takes priority over the close-range branch below.
      if (Math.abs(canvas.engine.MainRole.y - y) < 4 * 5
          && Tools.NextInt(100) < 10) {
        SetRoleState((byte) 6);
        Aiwait = 3 + Tools.NextInt(5);
        return;
      }
      // When near on both axes (x gap under 50, y gap under 15) it faces the main role and enters
      // state 3 with a short random wait. CATTLE has no act 2, so this repeats from act 1.
      if (Math.abs(x - canvas.engine.MainRole.x) < 10 * 5
          && Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
        Aiwait = 2 + Tools.NextInt(5);
        if (x > canvas.engine.MainRole.x)
          isLeft = 1;
        else
          isLeft = 0;
        if (state != 3)
          SetRoleState(ROLE_ATTACK);
        return;
      }
      // Close on x but off the row, it sidesteps 6 at random for 15 ticks.
      if (Math.abs(x - canvas.engine.MainRole.x) < 10 * 5) {
        Aiwait = 15;
        Xmove = (short) (Tools.NextInt(100) < 50 ? 2 * 3 : -2 * 3);
        if (Xmove > 0)
          isLeft = 0;
        else if (Xmove <= 0)
          isLeft = 1;
        if (state != 2)
          SetRoleState(ROLE_RUN);
        return;
      }

      // The early returns above guarantee a gap of at least 50 here, so one of these two arms
      // always runs.
      if (x - canvas.engine.MainRole.x >= 10 * 5) {
        Xmove = -2 * 3;
        isLeft = 1;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      } else if (canvas.engine.MainRole.x - x >= 10 * 5) {
        Xmove = 2 * 3;
        isLeft = 0;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      }

      if (y > canvas.engine.MainRole.y) {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = -2;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      } else {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = 2;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      }
      break;
    }
  }

  public void AI_DW() {
    if (Aiwait > 0) {
      Aiwait--;
      return;
    }
    Xmove = 0;
    Ymove = 0;
    switch (act) {
    case 0:
      if (Math.abs(x - canvas.engine.MainRole.x) < 240) {
        act = 1;
        Aiwait = 0;
      }
      break;
    case 1:
      Aiwait = 3 + Tools.NextInt(5);
      // Within 40 on x it sidesteps 6 at random and re-decides after only 3 ticks.
      if (Math.abs(x - canvas.engine.MainRole.x) < 8 * 5) {
        Aiwait = 3;
        Xmove = (short) (Tools.NextInt(100) < 50 ? 2 * 3 : -2 * 3);
        if (Xmove > 0)
          isLeft = 0;
        else if (Xmove <= 0)
          isLeft = 1;
        if (state != 2)
          SetRoleState(ROLE_RUN);

        return;
      }

      // Between 40 and 80 there is no horizontal move, only the vertical step below.
      if (x - canvas.engine.MainRole.x >= 16 * 5) {
        Xmove = -2 * 3;
        isLeft = 1;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      } else if (canvas.engine.MainRole.x - x >= 16 * 5) {
        Xmove = 2 * 3;
        isLeft = 0;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      }

      if (y > canvas.engine.MainRole.y) {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = -2;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      } else {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = 2;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      }

      // Reaching the row (within 15) moves it to act 2 and state 6 straight away, whatever the x
      // gap.
      if (Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
        act = 2;
        Aiwait = 3 + Tools.NextInt(5);
        if (x > canvas.engine.MainRole.x)
          isLeft = 1;
        else
          isLeft = 0;
        if (state != 6)
          SetRoleState((byte) 6);
      }
      break;
    case 2:
      // Act 2 lasts only while the gap is under 80 on x and under 15 on y.
      if ((Math.abs(x - canvas.engine.MainRole.x) < 16 * 5)
          && Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {

        if (Math.abs(x - canvas.engine.MainRole.x) > 16 * 5) {
          if (Tools.NextInt(100) < 30) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            // The long wait of 10 plus NextInt(8) is set only when the state really changes, so an
            // unchanged state re-decides on the next tick.
            if (state != 6) {
              SetRoleState((byte) 6);
              Aiwait = 10 + Tools.NextInt(8);
            }
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            }
          }
        } else if (Math.abs(x - canvas.engine.MainRole.x) > 14 * 5) {
          if (Tools.NextInt(100) < 40) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3) {
              SetRoleState(ROLE_ATTACK);
              Aiwait = 10 + Tools.NextInt(8);
            }
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            }
          }
        } else if (Math.abs(x - canvas.engine.MainRole.x) > 12 * 5) {
          if (Tools.NextInt(100) < 80) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3) {
              SetRoleState(ROLE_ATTACK);
              Aiwait = 10 + Tools.NextInt(8);
            }
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            }
          }
        } else {

          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          if (state != 3) {
            SetRoleState(ROLE_ATTACK);
            Aiwait = 10 + Tools.NextInt(8);
          }
        }
      } else {
        act = 1;
        Aiwait = 3 + Tools.NextInt(3);
        if (state != 1)
          SetRoleState(ROLE_STOP);
      }
      break;
    }
  }

  public void AI_Normal() {
    if (Aiwait > 0) {
      Aiwait--;
      return;
    }
    Xmove = 0;
    Ymove = 0;
    switch (act) {
    case 0:
      if (Math.abs(x - canvas.engine.MainRole.x) < 240) {
        act = 1;
        Aiwait = 0;
      }
      break;
    case 1:
      Aiwait = 3 + Tools.NextInt(5);
      // The reach uses the main role's width when this role is to its right, and this role's own w
      // when it is to its left. For example, with MainRole.w = 20 the right-hand reach is 20 + 10
      // = 30.
      if (x > canvas.engine.MainRole.x
          ? x - canvas.engine.MainRole.x < (canvas.engine.MainRole.w + 2 * 5)
          : canvas.engine.MainRole.x - x < (w + 2 * 5)) {
        if (Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
          act = 2;
          Aiwait = 3 + Tools.NextInt(5);

          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          // It returns only when the state changes. Otherwise the movement checks below still run
          // in the same call.
          if (state != 3) {
            SetRoleState(ROLE_ATTACK);
            Aiwait = 3 + Tools.NextInt(8);
            return;
          }
        }
      }
      // This is true when the two horizontal extents overlap, and then it sidesteps 6 at random.
      if (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w
          && canvas.engine.MainRole.x - x < w) {
        Aiwait = 3;
        Xmove = (short) (Tools.NextInt(100) < 50 ? 2 * 3 : -2 * 3);
        if (Xmove > 0)
          isLeft = 0;
        else if (Xmove <= 0)
          isLeft = 1;
        if (state != 2) {
          SetRoleState(ROLE_RUN);
          return;
        }

      }

      // It approaches only when the gap is at least the width plus 20. Each early return on a
      // state change skips the vertical step for that tick.
      if (x - canvas.engine.MainRole.x >= canvas.engine.MainRole.w + 4 * 5) {
        Xmove = -2 * 3;
        isLeft = 1;
        if (state != 2) {
          SetRoleState(ROLE_RUN);
          return;
        }

      } else if (canvas.engine.MainRole.x - x >= w + 4 * 5) {
        Xmove = 2 * 3;
        isLeft = 0;
        if (state != 2) {
          SetRoleState(ROLE_RUN);
          return;
        }
      }

      if (y > canvas.engine.MainRole.y) {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = -2;
        if (state != 2) {
          SetRoleState(ROLE_RUN);
          return;
        }

      } else {
        Aiwait = 3 + Tools.NextInt(5);
        Ymove = 2;
        if (state != 2) {
          SetRoleState(ROLE_RUN);
          return;
        }
      }
      break;
    case 2:

      if (x > canvas.engine.MainRole.x
          ? x - canvas.engine.MainRole.x < (canvas.engine.MainRole.w + 8 * 5)
          : canvas.engine.MainRole.x - x < (w + 8 * 5)) {
        if (Math.abs(y - canvas.engine.MainRole.y) < 3 * 5) {
          if (x > canvas.engine.MainRole.x
              ? x - canvas.engine.MainRole.x < (canvas.engine.MainRole.w + 8 * 5)
              : canvas.engine.MainRole.x - x < (w + 8 * 5)) {
            if (Tools.NextInt(100) < 40) {
              if (x > canvas.engine.MainRole.x)
                isLeft = 1;
              else
                isLeft = 0;
              if (state != 3) {
                SetRoleState(ROLE_ATTACK);
                Aiwait = 5 + Tools.NextInt(3);
              }
            } else {
              if (x > canvas.engine.MainRole.x) {
                Xmove = -2 * 3;
                isLeft = 1;
                if (state != 2)
                  SetRoleState(ROLE_RUN);
              } else {
                Xmove = 2 * 3;
                isLeft = 0;
                if (state != 2)
                  SetRoleState(ROLE_RUN);
              }
            }
          } else if (x > canvas.engine.MainRole.x
              ? x - canvas.engine.MainRole.x < (canvas.engine.MainRole.w + 4 * 5)
              : canvas.engine.MainRole.x - x < (w + 4 * 5)) {
            if (Tools.NextInt(100) < 80) {
              if (x > canvas.engine.MainRole.x)
                isLeft = 1;
              else
                isLeft = 0;
              if (state != 3) {
                SetRoleState(ROLE_ATTACK);
                Aiwait = 5 + Tools.NextInt(3);
              }
            } else {
              if (x > canvas.engine.MainRole.x) {
                Xmove = -2 * 3;
                isLeft = 1;
                if (state != 2)
                  SetRoleState(ROLE_RUN);
              } else {
                Xmove = 2 * 3;
                isLeft = 0;
                if (state != 2)
                  SetRoleState(ROLE_RUN);
              }
            }
          } else {

            if (x > canvas.engine.MainRole.x
                ? x - canvas.engine.MainRole.x < canvas.engine.MainRole.w
                : canvas.engine.MainRole.x - x < w) {
              if (x > canvas.engine.MainRole.x)
                isLeft = 1;
              else
                isLeft = 0;
              if (state != 3) {
                SetRoleState(ROLE_ATTACK);
                Aiwait = 5 + Tools.NextInt(3);
              }
            }
          }
        } else {
          // Off the row (y gap 15 or more), it falls back to act 1 after a short random wait.
          act = 1;
          Aiwait = 3 + Tools.NextInt(3);
          if (state != 1)
            SetRoleState(ROLE_STOP);
        }
      } else {
        // The gap on x is at least the width plus 40, so it returns to act 1.
        act = 1;
        Aiwait = 3 + Tools.NextInt(3);
        if (state != 1)
          SetRoleState(ROLE_STOP);
      }
      break;
    }
  }

  /**
   * Follows the same plan as AI_BOAR, without the random state 6. Each entry into state 3 also
   * sets a wait of 2 plus NextInt(8).
   */
  public void AI_Normal_Yuancheng() {
    if (Aiwait > 0) {
      Aiwait--;
      return;
    }
    Xmove = 0;
    Ymove = 0;
    switch (act) {
    case 0:
      if (Math.abs(x - canvas.engine.MainRole.x) < 240) {
        act = 1;
        Aiwait = 0;
      }
      break;
    case 1:
      Aiwait = 5 + Tools.NextInt(5);
      if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
        Aiwait = 15;
        Xmove = (short) (Tools.NextInt(100) < 50 ? 2 * 2 : -2 * 2);
        if (Xmove > 0)
          isLeft = 0;
        else if (Xmove <= 0)
          isLeft = 1;
        if (state != 2)
          SetRoleState(ROLE_RUN);
        return;
      }

      if (x - canvas.engine.MainRole.x > 120) {
        Xmove = -2 * 2;
        isLeft = 1;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      } else if (canvas.engine.MainRole.x - x > 120) {
        Xmove = 2 * 2;
        isLeft = 0;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      }

      if (y > canvas.engine.MainRole.y) {
        Aiwait = 2;
        Ymove = -2 * 2;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      } else {
        Aiwait = 2;
        Ymove = 2 * 2;
        if (state != 2)
          SetRoleState(ROLE_RUN);
      }
      // 5 * 3 gives the same row band of 15 that AI_BOAR uses.
      if (Math.abs(x - canvas.engine.MainRole.x) <= 120
          && Math.abs(y - canvas.engine.MainRole.y) < 5 * 3) {
        act = 2;
        if (state != 3) {
          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          SetRoleState(ROLE_ATTACK);
          Aiwait = 2 + Tools.NextInt(8);
        }
      }
      break;
    case 2:
      if ((Math.abs(x - canvas.engine.MainRole.x) < 40 * 3)
          && (Math.abs(x - canvas.engine.MainRole.x) > 20 * 3)
          && Math.abs(y - canvas.engine.MainRole.y) < 5 * 3) {
        if (Math.abs(x - canvas.engine.MainRole.x) > 50 * 2) {
          if (Tools.NextInt(100) < 40) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3) {
              SetRoleState(ROLE_ATTACK);
              Aiwait = 2 + Tools.NextInt(8);
            }
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            }
          }
        } else if (Math.abs(x - canvas.engine.MainRole.x) > 40 * 2) {
          if (Tools.NextInt(100) < 80) {
            if (x > canvas.engine.MainRole.x)
              isLeft = 1;
            else
              isLeft = 0;
            if (state != 3) {
              SetRoleState(ROLE_ATTACK);
              Aiwait = 2 + Tools.NextInt(8);
            }
          } else {
            if (x > canvas.engine.MainRole.x) {
              Xmove = -2 * 3;
              isLeft = 1;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            } else {
              Xmove = 2 * 3;
              isLeft = 0;
              if (state != 2)
                SetRoleState(ROLE_RUN);
            }
          }
        } else {
          if (x > canvas.engine.MainRole.x)
            isLeft = 1;
          else
            isLeft = 0;
          if (state != 3) {
            SetRoleState(ROLE_ATTACK);
            Aiwait = 2 + Tools.NextInt(8);
          }
        }
      } else {
        act = 1;
        Aiwait = 5 + Tools.NextInt(5);
        if (state != 1)
          SetRoleState(ROLE_STOP);
      }
      break;
    }
  }


	public void AI_BIGBOLTDOG() {
		// Aiwait counts frames during which no new AI decision is made.
		if (Aiwait > 0) {
			Aiwait--;
			return;
		}
		Xmove = 0;
		Ymove = 0;
		switch (act) {
		case 0: {//	判断玩家是否与boss在一定范围内
			int temp = Math.abs(x - canvas.engine.MainRole.x);
			if (temp < 240) {
				act = 1;
				Aiwait = 0;
			}
		}
			break;
		case 1: {//移动位置
			Aiwait = 15 + Tools.NextInt(5);
			// 如果玩家距离怪物近
			if (x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w)
					: (canvas.engine.MainRole.x - x < w)) {
				Aiwait = 15;
				Xmove = (short) (Tools.NextInt(100) < 50 ? 8 : -8);//随机8，-8
				if (Xmove > 0) {
					isLeft = 0;//右转
				} else if (Xmove <= 0) {
					isLeft = 1;//左转
				}
				// Once x reaches 176 minus w past Tools.setOffX, the random step is forced left.
				if (x >= Tools.setOffX + 176 - w) {
					isLeft = 1;
					Xmove = (short) -Math.abs(Xmove);
				}
				if (state != 2)
					SetRoleState(ROLE_RUN);
				return;
			}
			if (x - canvas.engine.MainRole.x > canvas.engine.MainRole.w + 120) {//向左移动
				Xmove = -8;
				isLeft = 1;
				if (state != 2)
					SetRoleState(ROLE_RUN);
			} else if (canvas.engine.MainRole.x - x > w + 120) {
				Xmove = 8;
				isLeft = 0;//向右
				if (state != 2)
					SetRoleState(ROLE_RUN);
			}
			// Both branches reset Aiwait, so the vertical step sets the wait for this decision.
			if (y > canvas.engine.MainRole.y) {//上移或下移
				Aiwait = 10;
				Ymove = -4;
				if (state != 2)
					SetRoleState(ROLE_RUN);
			} else {
				Aiwait = 15 + Tools.NextInt(8);
				Ymove = 4;
				if (state != 2)
					SetRoleState(ROLE_RUN);
			}
			// 如果玩家与boss距离够近
			if ((x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w + 120)
					: (canvas.engine.MainRole.x - x < w + 120))
					&& Math.abs(y - canvas.engine.MainRole.y) < 15) {
				act = 2;//下一个ai状态跳咬玩家
				if (state != 3) {
					if (x > canvas.engine.MainRole.x) {
						isLeft = 1;//左转
					} else {
						isLeft = 0;//右转
					}
					SetRoleState(ROLE_ATTACK);
					Aiwait = 15 + Tools.NextInt(8);
				}
				return;
			}
		}
			break;
		case 2: {//如果玩家与怪物距离远，怪物追击玩家
			// 如果玩家距离怪物远
			if ((x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x > canvas.engine.MainRole.w + 40)
					: (canvas.engine.MainRole.x - x > w + 40))) {
				// 如果玩家与怪物距离也不远 xx像素以内
				if ((x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w + 120)
						: (canvas.engine.MainRole.x - x < w + 120))
						&& (Math.abs(y - canvas.engine.MainRole.y) < 15)) {
					if (x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x > canvas.engine.MainRole.w + 100)
							: (canvas.engine.MainRole.x - x > w + 100)) {
						// 40% chance to pounce (state 3), otherwise close in at 6 px.
						if (Tools.NextInt(100) < 40) {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 3) {
								SetRoleState(ROLE_ATTACK);
								Aiwait = 15 + Tools.NextInt(8);
							}
						} else {
							if (x > canvas.engine.MainRole.x) {
								Xmove = -6;
								isLeft = 1;
								if (state != 2)
									SetRoleState(ROLE_RUN);
								Aiwait = 15 + Tools
										.NextInt(5);
							} else {
								Xmove = 6;
								isLeft = 0;
								if (state != 2) {
									SetRoleState(ROLE_RUN);
									Aiwait = 15 + Tools
											.NextInt(5);
								}
							}
						}
					} else {
						if (x > canvas.engine.MainRole.x ? (x - canvas.engine.MainRole.x < canvas.engine.MainRole.w + 80)
								: (canvas.engine.MainRole.x - x < w + 80)) {
							// 80% chance to pounce.
							if (Tools.NextInt(100) < 80) {
								if (x > canvas.engine.MainRole.x) {
									isLeft = 1;
								} else {
									isLeft = 0;
								}
								if (state != 3) {
									SetRoleState(ROLE_ATTACK);
									Aiwait = 15 + Tools
											.NextInt(8);
								}
							} else {
								if (x > canvas.engine.MainRole.x) {
									Xmove = -6;
									isLeft = 1;
									if (state != 2) {
										SetRoleState(ROLE_RUN);
										Aiwait = 15 + Tools
												.NextInt(5);
									}
								} else {
									Xmove = 6;
									isLeft = 0;
									if (state != 2) {
										SetRoleState(ROLE_RUN);
										Aiwait = 15 + Tools
												.NextInt(5);
									}
								}
							}
						} else {
							if (x > canvas.engine.MainRole.x) {
								isLeft = 1;
							} else {
								isLeft = 0;
							}
							if (state != 3) {
								SetRoleState(ROLE_ATTACK);
								Aiwait = 15 + Tools.NextInt(8);
							}
						}
					}
				} else {
					act = 1;// 如果玩家距离boss远
					Aiwait = 15 + Tools.NextInt(5);
					if (state != 1)
						SetRoleState(ROLE_STOP);
				}
			} else {
				act = 1;
				Aiwait = 15 + Tools.NextInt(5);
				if (state != 1)
					SetRoleState(ROLE_STOP);
			}
		}
			break;
		default:
			break;
		}
	}

	public void AI_BOSS() {
		if (Aiwait > 0) {
			Aiwait--;
			return;
		}
		Xmove = 0;
		Ymove = 0;
		int temp;
		switch (act) {
		case 0: {
			temp = Math.abs(x - canvas.engine.MainRole.x);
			if (temp < 240) {
				act = 1;
				Aiwait = 0;
			}
		}
			break;
		case 1: {
			Aiwait = 5 + Tools.NextInt(5);
			// 如果玩家距离怪物近
			if (Math.abs(x - canvas.engine.MainRole.x) < 60) {
				Aiwait = 5;
				Xmove = (short) (Tools.NextInt(100) < 50 ? 8 : -8);
				if (Xmove > 0) {
					isLeft = 0;
				} else if (Xmove <= 0) {
					isLeft = 1;
				}
				if (state != 2)
					SetRoleState(ROLE_RUN);
				return;
			}
			if (x - canvas.engine.MainRole.x > 200) {
				Xmove = -8;
				isLeft = 1;
				if (state != 2)
					SetRoleState(ROLE_RUN);
			} else if (canvas.engine.MainRole.x - x > 200) {
				Xmove = 8;
				isLeft = 0;
				if (state != 2)
					SetRoleState(ROLE_RUN);
			}
			if (y > canvas.engine.MainRole.y) {
				Aiwait = 5;
				Ymove = -4;
				if (state != 2)
					SetRoleState(ROLE_RUN);
			} else {
				Aiwait = 5;
				Ymove = 4;
				if (state != 2)
					SetRoleState(ROLE_RUN);
			}
			// 如果玩家与boss距离够近
			if (Math.abs(x - canvas.engine.MainRole.x) <= 220) {
				// Within 220 px each decision has a 15% chance of an attack.
				if (Tools.NextInt(100) < 15) {
					if (state != 3) {
						if (x > canvas.engine.MainRole.x) {
							isLeft = 1;
						} else {
							isLeft = 0;
						}
						SetRoleState(ROLE_ATTACK);
						Aiwait = 10 + Tools.NextInt(8);
					}
					return;
				}
			}
		}
			break;
		case 2: {
			temp = Math.abs(x - canvas.engine.MainRole.x);
			if (temp < 240) {
				act = 1;
				Aiwait = 0;
			}
		}
			break;
		default:
			break;
		}
	}

	public void checkhitRole() {
		Role role = canvas.engine.MainRole;
		int spw = role.w;
		int sph = role.h;
		int spx = role.x;
		// y is the player's foot line, so the box top is y minus h.
		int spy = (role.y - sph);
		//主角处于14状态时不判断伤害
		if (canvas.engine.MainRole.state == 14) {
			return;
		}

		// hitarray holds the attack box as left, top, width, height; a width of 0 means no attack
		// is active.
		if (hitarray[2] != 0) {
			if (Tools.TopLeftHit(spx, spy, spw, sph, hitarray[0],
					hitarray[1], hitarray[2], hitarray[3])) {
				// Damage lands only outside the listed player states, with actstep 0, and within
				// 15 px of this enemy's y, so an attack in another lane misses.
				if (canvas.engine.MainRole.state != 13&&canvas.engine.MainRole.state!=10&&canvas.engine.MainRole.state!=5
				   &&canvas.engine.MainRole.state!=4&&canvas.engine.MainRole.state!=6&&canvas.engine.MainRole.state!=7
				   &&canvas.engine.MainRole.state!=11&&Math.abs(canvas.engine.MainRole.y-y)<15&&canvas.engine.MainRole.actstep==0) {//避免死亡动作没完就又继续减血
					// Riding absorbs the hit instead of hp: the shared static durability drops by
					// 10 and, clamped at 0, puts the player in state 14. The hp is recorded first
					// even though it is not changed here.
					if(canvas.engine.RoleIsDrive){
						canvas.engine.temphp=canvas.engine.MainRole.hp;
						DfqMotoNaiJiu-=10;
						if(DfqMotoNaiJiu<=0){
							DfqMotoNaiJiu=0;
							canvas.engine.MainRole.SetRoleState(ROLE_SWIFTFALL);
						}
					}
					else{
					    // Hit stun starts only if the player is not already stunned and behitpower
					    // is 0, but damage below still applies either way.
					    if (canvas.engine.MainRole.state != 9&&canvas.engine.MainRole.behitpower==0) {
						    canvas.engine.MainRole.AiactCom = true;
						    if (Math.abs(x - canvas.engine.MainRole.x) > 10) {
							    // Turns the player to face the opposite way from this enemy,
							    // skipped when the two are within 10 px horizontally.
							    canvas.engine.MainRole.Fsetfacedir(isLeft == 1 ? 0 : 1);//主角转向与怪物相反的面向
						    }
						    canvas.engine.MainRole.SetRoleState(ROLE_HURT);
				    	}
						addEftHurtRedFrame();
						canvas.engine.temphp=canvas.engine.MainRole.hp;
						canvas.engine.MainRole.hp -= attackpow;
						// Death needs hp at or below 0, no xuepingNum left and DeadEff still 0;
						// setting DeadEff to 1 keeps state 13 from being set again.
						if (canvas.engine.MainRole.hp <= 0&&canvas.engine.xuepingNum==0&&canvas.DeadEff==0) {
							canvas.engine.MainRole.SetRoleState(ROLE_DEAD);// 主角死亡
							canvas.DeadEff=1;
						}
					}
				}

			}

		}

	}
	public void Fsetfacedir(int dir) {
		// Any nonzero dir means facing left.
		nextIsLeft = dir != 0;
		isLeft = dir == 0 ? 0 : 1;
	}

	public void DrawEnemy(Graphics g) {//画所有怪物
		for (short i = 0; i < canvas.engine.GameEnemy.length; i++) {
			// Enemies with state 0 are skipped; the visibility box is widened by 10 px on each
			// side.
			if (canvas.engine.GameEnemy[i].state != 0&&
					Tools.isDraw(canvas.engine.GameEnemy[i].x-10,canvas.engine.GameEnemy[i].y,
							canvas.engine.GameEnemy[i].w+20,canvas.engine.GameEnemy[i].h,36)) {
				canvas.engine.GameEnemy[i].DrawRole(g);
			}
		}
	}
	public void DrawRoleDrive(Graphics g) {
		byte adjy[] = { 53, 57, 53 };
		byte currentIndex = 0;
		currentIndex = (byte) (GCanvas.gameTime % 3);//骑摩托车时的帧索引，索引1时角色多下沉4像素
			
		// From step 12 of state 14 nothing is drawn; before that the bike is drawn without
		// exhaust.
		if (state == 14) {
			if (index >= 12) {
				return;
			}
		}
		Tools.addObject(Tools.IMG_SHADOW, frameX, frameY - 8, 0, 0, 27, 11, Tools.TOP, Tools.TRANS_NONE, y);
		Tools.addObject(Tools.IMG_SHADOW, frameX + 27, frameY - 8, 9, 0, 18, 11, Tools.TOP, Tools.TRANS_NONE, y);
		Tools.addObject(Tools.IMG_SHADOW, frameX + 27 + 18, frameY - 8, 9, 0, 18, 11, Tools.TOP, Tools.TRANS_NONE, y);
		Tools.addObject(Tools.IMG_SHADOW, frameX + 27 + 32, frameY - 8, 9, 0, 28, 11, Tools.TOP, Tools.TRANS_NONE, y);
		Tools.DrawFrame_B(g, Tools.IMG_DFQ_MOTO, DfqMotoFrame, DfqMotoClip, frameX,
				frameY - adjy[currentIndex], currentIndex, isLeft, y);//按帧索引调整角色纵向位置

		if (state == 14) {
			return;
		}
		// gameTime % 4 equal to 3 draws no exhaust, so the puffs flicker over four frames.
		if (isLeft == 0) {
			if (GCanvas.gameTime % 4 == 0) {
				Tools.addObject(Tools.IMG_FOGEFT, x - 20, y, 0, 0, 27, 14, Tools.BOTTOM, Tools.TRANS_NONE, y);
				Tools.addObject(Tools.IMG_FOGEFT, x + 42, y + 2, 0, 0, 27, 14, Tools.BOTTOM, Tools.TRANS_NONE, y);
			} else if (GCanvas.gameTime % 4 == 1) {
				Tools.addObject(Tools.IMG_FOGEFT, x - 20, y, 0, 14, 22, 12, Tools.BOTTOM, Tools.TRANS_NONE, y);
				Tools.addObject(Tools.IMG_FOGEFT, x + 42, y + 2, 0, 14, 22, 12, Tools.BOTTOM, Tools.TRANS_NONE, y);

			} else if (GCanvas.gameTime % 4 == 2) {
				Tools.addObject(Tools.IMG_FOGEFT, x - 20, y, 22, 14, 12, 9, Tools.BOTTOM, Tools.TRANS_NONE, y);
				Tools.addObject(Tools.IMG_FOGEFT, x + 42, y + 2, 22, 14, 12, 9, Tools.BOTTOM, Tools.TRANS_NONE, y);

			}
		}

		else {

			if (GCanvas.gameTime % 4 == 0) {
				Tools.addObject(Tools.IMG_FOGEFT, x + 103, y, 0, 0, 27, 14, Tools.ANCHOR_BOTTOM_RIGHT, Tools.TRANS_HORIZONTAL, y);
				Tools.addObject(Tools.IMG_FOGEFT, x + 48, y + 2, 0, 0, 27, 14, Tools.ANCHOR_BOTTOM_RIGHT, Tools.TRANS_HORIZONTAL, y);

			} else if (GCanvas.gameTime % 4 == 1) {
				Tools.addObject(Tools.IMG_FOGEFT, x + 103, y, 0, 14, 22, 12, Tools.ANCHOR_BOTTOM_RIGHT, Tools.TRANS_HORIZONTAL, y);
				Tools.addObject(Tools.IMG_FOGEFT, x + 48, y + 2, 0, 14, 22, 12, Tools.ANCHOR_BOTTOM_RIGHT, Tools.TRANS_HORIZONTAL, y);
			} else if (GCanvas.gameTime % 4 == 2) {
				Tools.addObject(Tools.IMG_FOGEFT, x + 103, y, 22, 14, 12, 9, Tools.ANCHOR_BOTTOM_RIGHT, Tools.TRANS_HORIZONTAL, y);
				Tools.addObject(Tools.IMG_FOGEFT, x + 48, y + 2, 22, 14, 12, 9, Tools.ANCHOR_BOTTOM_RIGHT, Tools.TRANS_HORIZONTAL, y);
			}
		}
	}


    public void DrawRole(Graphics g) {
        switch (type) {
        case TYPE_DFQ:
            if (canvas.engine.RoleIsDrive) {
                DrawRoleDrive(g);
            } else {
                drawRoleShadowW(imgframe, x, y, isLeft, y - 1);
                // Draw role
                Tools.DrawFrame_C(g, Tools.IMG_DFQ, RoleFrameData[0], RoleClipData[0], frameX, frameY, imgframe, isLeft, y);
                // Draw weapon
                if (imgframe != -1) {
                    // The weapon is drawn only for a real frame; IDs outside 0 to 3 draw no
                    // weapon.
                    switch (Engine.RoleWeaponID) {
                    case 0:
                        drawRoleDao_A(g, frameX, frameY, (short) imgframe, isLeft, (short) y);
                        break;
                    case 1:
                        drawRoleDao_B(g, frameX, frameY, (short) imgframe, isLeft, (short) y);
                        break;
                    case 2:
                        drawRoleDao_C(g, frameX, frameY, (short) imgframe, isLeft, (short) y);
                        break;
                    case 3:
                        drawRoleDao_D(g, frameX, frameY, (short) imgframe, isLeft, (short) y);
                        break;
                    default:
                        break;
                    }
                }
            }
            break;
        case TYPE_BOAR:
            Tools.DrawFrame_C(g, Tools.IMG_BOAR, RoleFrameData[1], RoleClipData[1], frameX, frameY, imgframe, isLeft, y);
            break;
        case TYPE_CATTLE:
            Tools.DrawFrame_C(g, Tools.IMG_CATTLE, RoleFrameData[2], RoleClipData[2], frameX, frameY, imgframe, isLeft, y);
            break;
        case TYPE_DARKWARRIOR:
            Tools.DrawFrame_C(g, Tools.IMG_DARKWARRIOR, RoleFrameData[3], RoleClipData[3], frameX, frameY, imgframe, isLeft, y);
            break;
        case TYPE_RENZHE:
            Tools.DrawFrame_C(g, Tools.IMG_RENZHE, RoleFrameData[4], RoleClipData[4], frameX, frameY, imgframe, isLeft, y);
            break;
        case TYPE_RENZHE_YELLOW:
            // Type 5 reuses the frame and clip data of type 4 with a different image, 106.
            Tools.DrawFrame_C(g, Tools.IMG_RENZHE_3, RoleFrameData[4], RoleClipData[4], frameX, frameY, imgframe, isLeft, y);
            break;
        case TYPE_BOLTDOG:
            // Types 6 and 7 draw with their facing flipped.
            Tools.DrawFrame_C(g, Tools.IMG_BOLTDOG, RoleFrameData[6], RoleClipData[6], frameX, frameY, imgframe, isLeft == 0 ? 1 : 0, y);
            break;
        case TYPE_BIGBOLTDOG:
            Tools.DrawFrame_C(g, Tools.IMG_BIGBOLTDOG, RoleFrameData[7], RoleClipData[7], frameX, frameY, imgframe, isLeft == 0 ? 1 : 0, y);
            break;
        case TYPE_BOSS:
            Tools.DrawFrame_C(g, Tools.IMG_BOSS, RoleFrameData[8], RoleClipData[8], frameX, frameY, imgframe, isLeft, y);
            break;
        case TYPE_CAN:
            switch (state) {
            case 1:
                frameX = (short) (x - 4);
                frameY = (short) (y + 4);
                break;
            case 9:
                // Facing toward the main role is chosen only at index 0, so all three frames of
                // this sequence share one facing.
                if (index == 0) {
                    if (x > canvas.engine.MainRole.x) {
                        isLeft = 1;
                    } else {
                        isLeft = 0;
                    }
                }
                frameX = (short) (x - 4);
                frameY = (short) (y + 4);
                switch (index) {
                case 0:
                    // For example, with x = 100 and isLeft = 1, frameX = 100 - 4 + 3 = 99.
                    frameX += isLeft == 1 ? 3 : -3;
                    frameY -= 1;
                    break;
                case 1:
                    frameX += isLeft == 1 ? 3 : -3;
                    frameY -= 1;
                    break;
                case 2:
                    frameX += isLeft == 1 ? 1 : -1;
                    break;
                default:
                    break;
                }
                // After index 2 the sequence resets to index 0 and drops back to state 1.
                index++;
                if (index > 2) {
                    index = 0;
                    state = 1;
                }
                break;
            case 13:
                switch (index) {
                case 0:
                    canvas.effect.addEftBaoZha(x + 20, y - 6, y + 10);
                    break;
                case 1:
                    canvas.effect.addEftBaoZha(x + 15, y - 18, y + 10);
                    break;
                case 2:
                    canvas.effect.addEftBaoZha(x + 20, y - 26, y + 10);
                    break;
                case 3:
                    canvas.effect.addEftBaoZha(x + 15, y - 36, y + 10);
                    break;
                case 4:
                    // rnd is 0 for about one roll in three. That picks the pair of effects 27 and
                    // 28; otherwise effect 26 is added twice.
                    int rnd = Tools.NextInt(1000) % 3;
                    if (rnd == 0) {
                        canvas.effect.addEffectV((short) 27, (short) x, (short) (y - 32), (short) 0, (short) 1, (short) y);
                        canvas.effect.addEffectV((short) 28, (short) x, (short) (y - 32), (short) 0, (short) 2, (short) y);
                    } else {
                        canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 32), (short) 0, (short) 1, (short) y);
                        canvas.effect.addEffectV((short) 26, (short) x, (short) (y - 32), (short) 0, (short) 2, (short) y);
                    }
                    canvas.effect.addEftBaoZha(x + 18, y - 12, y + 10);
                    break;
                case 5:
                    canvas.effect.addEftBaoZha(x + 22, y - 24, y + 10);
                    break;
                default:
                    break;
                }
                index++;
                // Index 6 adds nothing. Past it the role goes to state 0, and index is not reset
                // here.
                if (index > 6) {
                    state = 0;
                }
                break;
            default:
                break;
            }
            Tools.addObject(Tools.IMG_DECK_14, frameX, frameY, Tools.BOTTOM, Tools.TRANS_NONE, y);
            break;
        case TYPE_WEAPON:
            Tools.addObject(Tools.IMG_DECK_36, x, y - 10, Tools.BOTTOM, Tools.TRANS_NONE, y);
            Tools.addObject(Tools.IMG_SHADOW, x, y, Tools.TOP, Tools.TRANS_NONE, y-1);
            // The flash list is generated only while it is empty, then drawn every frame. Types 11
            // and 12 do the same with their own lists.
            if (Engine.ShanGuangEff1.size() == 0) {
                canvas.map.RunDeckShanGuang(x, y - 10, 42, 105, y, Engine.ShanGuangEff1);
            }
            canvas.map.DrawDeckShanGuang(Engine.ShanGuangEff1);
            break;
        case TYPE_MOTO:
            Tools.addObject(Tools.IMG_DECK_37, x, y - 10, Tools.BOTTOM, Tools.TRANS_NONE, y);

            // Five strips side by side, at x offsets 0, 27, 45, 63 and 81 with widths 27, 18, 18,
            // 18 and 28.
            Tools.addObject(Tools.IMG_SHADOW, x, y, 0, 0, 27, 11, Tools.TOP, Tools.TRANS_NONE, y-1);
            Tools.addObject(Tools.IMG_SHADOW, x + 27, y, 9, 0, 18, 11, Tools.TOP, Tools.TRANS_NONE, y-1);
            Tools.addObject(Tools.IMG_SHADOW, x + 27 + 18, y, 9, 0, 18, 11, Tools.TOP, Tools.TRANS_NONE, y-1);
            Tools.addObject(Tools.IMG_SHADOW, x + 27 + 36, y, 9, 0, 18, 11, Tools.TOP, Tools.TRANS_NONE, y-1);
            Tools.addObject(Tools.IMG_SHADOW, x + 27 + 54, y, 9, 0, 28, 11, Tools.TOP, Tools.TRANS_NONE, y-1);
            if (Engine.ShanGuangEff2.size() == 0) {
                canvas.map.RunDeckShanGuang(x, y - 10, 106, 46, y, Engine.ShanGuangEff2);
            }
            canvas.map.DrawDeckShanGuang(Engine.ShanGuangEff2);

            break;
        case TYPE_SAVEROCK:
            Tools.addObject(Tools.IMG_DECK_38, x, y - 10, Tools.BOTTOM, Tools.TRANS_NONE, y);

            Tools.addObject(Tools.IMG_SHADOW, x, y, 0, 0, 27, 11, Tools.TOP, Tools.TRANS_NONE, y-1);
            Tools.addObject(Tools.IMG_SHADOW, x + 27, y, 9, 0, 18, 11, Tools.TOP, Tools.TRANS_NONE, y-1);
            Tools.addObject(Tools.IMG_SHADOW, x + 27 + 18, y, 9, 0, 18, 11, Tools.TOP, Tools.TRANS_NONE, y-1);
            Tools.addObject(Tools.IMG_SHADOW, x + 27 + 30, y, 9, 0, 28, 11, Tools.TOP, Tools.TRANS_NONE, y-1);
            if (Engine.ShanGuangEff3.size() == 0) {
                canvas.map.RunDeckShanGuang(x, y - 10, 84, 76, y, Engine.ShanGuangEff3);
            }
            canvas.map.DrawDeckShanGuang(Engine.ShanGuangEff3);
            break;
        case TYPE_TRAP1:
            // The trap data is built on the first call only; later calls find both arrays set.
            InitTrap1Data();
            Tools.DrawFrame_B(g, Tools.IMG_DECK_XJ, trap1frame, trap1Clip, frameX, frameY, imgframe, 0, y);
            break;
        case TYPE_TRAP2:
            Tools.addObject(Tools.IMG_DECK_01, x, y, Tools.BOTTOM, Tools.TRANS_NONE, y);
            if (state == 3) {
                // Before index 5 the marker blinks, drawn only on even gameTime. From index 5 it
                // is steady.
                if (index < 5) {
                    if (GCanvas.gameTime % 2 == 0) {
                        Tools.addObject(Tools.TYPE_RECT, x + 3, y - 8, 7, 7, true, Tools.BOTTOM, 0xff0000, y);
                    }
                } else {
                    Tools.addObject(Tools.TYPE_RECT, x + 3, y - 8, 7, 7, true, Tools.BOTTOM, 0xff0000, y);
                    // Beams of length h are drawn only while y is below 240. Index values above 16
                    // leave just the marker.
                    if (y < 240) {
                        switch (index) {
                        case 5:
                            Tools.addObject(Tools.TYPE_T_LINE, x + 3, y - 8, x + 3, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            break;
                        case 6:
                            Tools.addObject(Tools.TYPE_T_LINE, x + 4, y - 8, x + 4, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            break;
                        case 7:
                            Tools.addObject(Tools.TYPE_T_LINE, x + 3, y - 8, x + 3, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            Tools.addObject(Tools.TYPE_T_LINE, x + 5, y - 8, x + 5, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            break;
                        case 8:
                            Tools.addObject(Tools.TYPE_T_LINE, x + 4, y - 8, x + 4, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            Tools.addObject(Tools.TYPE_T_LINE, x + 6, y - 8, x + 6, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            break;
                        case 9:
                            Tools.addObject(Tools.TYPE_T_LINE, x + 3, y - 8, x + 3, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            Tools.addObject(Tools.TYPE_T_LINE, x + 5, y - 8, x + 5, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            Tools.addObject(Tools.TYPE_T_LINE, x + 7, y - 8, x + 7, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            break;
                        case 10:
                        case 12:
                            Tools.addObject(Tools.TYPE_T_LINE, x + 4, y - 8, x + 4, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            Tools.addObject(Tools.TYPE_T_LINE, x + 6, y - 8, x + 6, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            Tools.addObject(Tools.TYPE_T_LINE, x + 8, y - 8, x + 8, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            break;
                        case 11:
                            Tools.addObject(Tools.TYPE_T_LINE, x + 3, y - 8, x + 3, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            Tools.addObject(Tools.TYPE_T_LINE, x + 5, y - 8, x + 5, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            Tools.addObject(Tools.TYPE_T_LINE, x + 7, y - 8, x + 7, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            break;
                        case 13:
                            Tools.addObject(Tools.TYPE_T_LINE, x + 5, y - 8, x + 5, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            Tools.addObject(Tools.TYPE_T_LINE, x + 7, y - 8, x + 7, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            break;
                        case 14:
                            Tools.addObject(Tools.TYPE_T_LINE, x + 6, y - 8, x + 6, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            Tools.addObject(Tools.TYPE_T_LINE, x + 8, y - 8, x + 8, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            break;
                        case 15:
                            Tools.addObject(Tools.TYPE_T_LINE, x + 7, y - 8, x + 7, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            break;
                        case 16:
                            Tools.addObject(Tools.TYPE_T_LINE, x + 8, y - 8, x + 8, y - 8 + h, Tools.BOTTOM, 0xff0000, y);
                            break;
                        }

                    }
                }
            }
            break;
        }

        // The life bar is never drawn for type 0. showLife counts down by one per draw, so it
        // shows for that many frames.
        if (type != 0 && showLife > 0) {
            DrawEnemyLife();
            showLife--;
        }
    }

    public void DrawEnemyLife() {
        // x + w / 2 - 18 centres the 36-pixel bar over the role's width. It sits 2 pixels above
        // the top, y - h.
        Tools.addObject(Tools.TYPE_RECT, x + w / 2 - 18, y - h - 2, 36, 4, true, Tools.BOTTOM, 0x000000, y);
        Tools.addObject(Tools.TYPE_RECT, x + w / 2 - 18 + 1, y - h - 2 - 1, 34, 2, true, Tools.BOTTOM, 0x200000, y);
        // The red fill is 34 * hp / maxhp pixels, truncated. For example, hp 50 of maxhp 100 gives
        // 17. maxhp must be non-zero or this throws ArithmeticException.
        Tools.addObject(Tools.TYPE_RECT, x + w / 2 - 18 + 1, y - h - 2 - 1, 34 * hp / maxhp, 2, true, Tools.BOTTOM, 0xff0000, y);
    }

    public void InitTrap1Data() {
        // The two arrays are checked separately, so each is built at most once per Role.
        if (trap1Clip == null) {
            final byte[][] clip = {
                    {0, 0, 16, 12},
                    {16, 0, 24, 15},
                    {12, 16, 28, 15},
                    {12, 31, 32, 16},
                    {0, 12, 12, 40},
                    {4, 12, 5, 8},
                    {1, 12, 10, 24}
            };
            // Each clip row holds four values.
            this.trap1Clip = new byte[7][4];
            for (int i = 0; i < 7; i++) {
                this.trap1Clip[i][0] = clip[i][0];
                this.trap1Clip[i][1] = clip[i][1];
                this.trap1Clip[i][2] = clip[i][2];
                this.trap1Clip[i][3] = clip[i][3];
            }
        }

        if (trap1frame == null) {
            final byte[] frame0 = {
                    0, 0, 0, 0, 0
            };
            final byte[] frame1 = {
                    1, 0, 0, 0, 0
            };
            final byte[] frame2 = {
                    2, 0, 0, 0, 0
            };
            final byte[] frame3 = {
                    3, 0, 0, 0, 0
            };
            final byte[] frame4 = {
                    0, 0, 2, 0, 0, 5, 5, 0, 6, 0
            };
            final byte[] frame5 = {
                    1, 0, 15, 0, 0, 6, 7, 0, 7, 0
            };
            final byte[] frame6 = {
                    3, 0, 14, 0, 0, 6, 11, 0, 11, 0
            };
            final byte[] frame7 = {
                    2, 0, 31, 0, 0, 4, 8, 0, 8, 0
            };
            final byte[] frame8 = {
                    5, 0, 0, 0, 0
            };
            // Frames 4 to 7 hold 10 bytes; the others hold 5.
            this.trap1frame = new byte[9][];

            this.trap1frame[0] = new byte[5];
            for (int i = 0; i < 5; i++) {
                this.trap1frame[0][i] = frame0[i];
            }
            this.trap1frame[1] = new byte[5];
            for (int i = 0; i < 5; i++) {
                this.trap1frame[1][i] = frame1[i];
            }
            this.trap1frame[2] = new byte[5];
            for (int i = 0; i < 5; i++) {
                this.trap1frame[2][i] = frame2[i];
            }
            this.trap1frame[3] = new byte[5];
            for (int i = 0; i < 5; i++) {
                this.trap1frame[3][i] = frame3[i];
            }
            this.trap1frame[4] = new byte[10];
            for (int i = 0; i < 10; i++) {
                this.trap1frame[4][i] = frame4[i];
            }
            this.trap1frame[5] = new byte[10];
            for (int i = 0; i < 10; i++) {
                this.trap1frame[5][i] = frame5[i];
            }
            this.trap1frame[6] = new byte[10];
            for (int i = 0; i < 10; i++) {
                this.trap1frame[6][i] = frame6[i];
            }
            this.trap1frame[7] = new byte[10];
            for (int i = 0; i < 10; i++) {
                this.trap1frame[7][i] = frame7[i];
            }
            this.trap1frame[8] = new byte[5];
            for (int i = 0; i < 5; i++) {
                this.trap1frame[8][i] = frame8[i];
            }
        }
    }


    public boolean RunToPoint(int tx, int ty) {
        boolean tmp = false;
        // Returns true once the role has arrived, judged on x alone: x equals tx, or is within
        // step/2 of it. The y distance never ends the move. The exact-x test must come first,
        // since the next branch divides by tx - x.
        if (Math.abs(tx - x) == 0) {
            Xmove = Ymove = 0;
            AiactCom = tmp = true;
        }else if (Math.abs(x - tx) > step/2) {
            // Integer division picks the mode. With dy = 30 and dx = 10 the ratio is 3, so the
            // move is purely vertical at ±step. With dy = 20 and dx = 10 the ratio is 2, so the
            // move is diagonal.
            if (Math.abs((ty - y) / (tx - x)) > 2) {
                Xmove = 0;
                Ymove = (short) ((ty - y) / Math.abs(ty - y) * step);
            } else {
                Xmove = (short) ((tx - x < 0) ? (-step) : (step));
                // This is also integer division. With dy = 20, dx = 10 and step = 4 it gives Xmove
                // = 4 and Ymove = 2 * 4 = 8. With dy = 5 and dx = 10 it gives 0, so y only changes
                // when |dy| >= |dx|.
                Ymove = (short) ((ty - y) / Math.abs(tx - x) * step);

                // Facing is updated only on horizontal or diagonal steps; vertical steps keep the
                // old facing.
                if (tx - x >= 0) {isLeft = 0;nextIsLeft = false;}
                else{isLeft = 1;nextIsLeft = true;}
            }
        } else {
            Xmove = Ymove = 0;
            AiactCom = tmp = true;
        }
        return tmp;
    }

    public void RunEnemy(Graphics g) {
        isChangeState = false;
        // Enemies run only in play and under the death screen.
        if (GCanvas.gameStatus != GCanvas.ST_PLAY && GCanvas.gameStatus != GCanvas.ST_DEAD) return;
        // The loop ends early once this object's isChangeState becomes true. It is cleared above
        // on every call.
        for (int i = 0; i < canvas.engine.GameEnemy.length && !isChangeState; i++) {
            if (canvas.engine.GameEnemy[i].state != ROLE_HIDE && canvas.engine.GameEnemy[i].type <= TYPE_CAN) {
                // Under the death screen, every active enemy not already standing or walking is
                // made to stand before it runs.
                if (GCanvas.gameStatus == GCanvas.ST_DEAD && canvas.engine.GameEnemy[i].state != ROLE_RUN && canvas.engine.GameEnemy[i].state != ROLE_STOP) {
                    canvas.engine.GameEnemy[i].SetRoleState(ROLE_STOP);
                }
                canvas.engine.GameEnemy[i].RunRole(g);
                canvas.engine.GameEnemy[i].checkhit();
                // TYPE_CAN is moved and hit-tested but gets no AI and never checks hits on the
                // main role.
                if (canvas.engine.GameEnemy[i].type < TYPE_CAN) {
                    canvas.engine.GameEnemy[i].EnemyAI();
                    if (canvas.engine.MainRole.state == ROLE_STOP || canvas.engine.MainRole.state == ROLE_RUN || canvas.engine.MainRole.state == ROLE_ATTACK) {
                        canvas.engine.GameEnemy[i].checkhitRole();
                    }
                }

                // Keep the enemy inside the move area, except during the listed scripted events
                if (!((canvas.engine.gameRank == 0 && (canvas.engine.eventIndex == 54 || canvas.engine.eventIndex == 68)) || ((canvas.engine.gameRank == 21) && (canvas.engine.eventIndex == 1)))) {
                    if (canvas.engine.GameEnemy[i].y < canvas.map.MoveArea[2])
                        canvas.engine.GameEnemy[i].y = canvas.map.MoveArea[2];

                    if (canvas.engine.GameEnemy[i].y > canvas.map.MoveArea[3])
                        canvas.engine.GameEnemy[i].y = canvas.map.MoveArea[3];

                    if (canvas.engine.GameEnemy[i].x < canvas.map.MoveArea[0]) canvas.engine.GameEnemy[i].x = canvas.map.MoveArea[0];
                    // The right bound subtracts the enemy's width, so x + w stays within
                    // MoveArea[1]. Clamping happens after RunRole and EnemyAI, so this frame's
                    // movement is corrected.
                    if (canvas.engine.GameEnemy[i].x > canvas.map.MoveArea[1] - canvas.engine.GameEnemy[i].w) canvas.engine.GameEnemy[i].x = canvas.map.MoveArea[1] - canvas.engine.GameEnemy[i].w;
                }
            } else {
                // Inactive enemies and types above TYPE_CAN are still run every frame. The
                // exception is TYPE_TRAP2, which stops running once its y exceeds 240.
                if ((canvas.engine.GameEnemy[i].type != TYPE_TRAP2) ||((canvas.engine.GameEnemy[i].type ==TYPE_TRAP2) && (canvas.engine.GameEnemy[i].y <= 240)))
                    canvas.engine.GameEnemy[i].RunRole(g);
            }
        }
    }
}
