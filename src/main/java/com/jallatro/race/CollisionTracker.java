/*
 * Resolves contact between the racing Fighter objects held in one shared list, once per frame.
 * updateCollisions first tests each visible bound unit against every other sprite, then gathers
 * sprites near the first one on the lap and hands them to checkNearbyPairs. checkNearbyPairs calls
 * separateSprites for each close pair. separateSprites decides which sprite hit the other and
 * passes each one, with a corner index from nearestCornerIndex, to applyCollisionEffect or
 * handleHit. sortSprites ranks the list by track progress and stores each rank with setLimit,
 * which findByRank reads back. Most reactions also depend on GameScene race and game modes and on
 * shared static timers.
 */
package com.jallatro.race;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.jallatro.data.ActivityStorage;
import com.jallatro.log.Logger2;
import com.jallatro.model.CarModelCache;
import com.jallatro.model.Fighter;
import com.jallatro.sound.SoundManager;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SceneTools;

import java.util.ArrayList;

public final class CollisionTracker
{
    /**
     * All three lists start empty, and sprites has to be filled before updateCollisions runs,
     * because that method reads element 0 and takes a modulo by its track size.
     */
    public CollisionTracker()
    {
        gridSize = 8;
        neighbors = null;
        frameStartTime = System.currentTimeMillis();
        frameEndTime = System.currentTimeMillis();
        sprites = new ArrayList();
        nearbySprites = new ArrayList();
        neighbors = new ArrayList();
    }

    /**
     * Reacts to being struck: i is the corner of spriteObject nearest the other sprite. Corners 2
     * and 3 react only when the two centers are under 15 units apart, while corners 0 and 1 always
     * react.
     */
    private static void handleHit(Fighter spriteObject, int i, Fighter sprite)
    {
        if(i == 2 || i == 3)
        {
            if(spriteObject.getTransformedCenter().distance(sprite.getTransformedCenter()) < 15F)
            {
                if(spriteObject.silent)
                {
                    ActivityStorage.notifyHit();
                    if(GameScene.getRaceMode() == 3)
                        playRandomHitSound();
                }
                if(i == 2)
                {
                    spriteObject.getAuraUnit().setVisibility(true);
                } else
                if(i == 3)
                    spriteObject.getLinkedUnit().setVisibility(true);
                // Outside race mode 3 a hit costs a third of the speed, so a speed of 30 becomes
                // 20.
                if(GameScene.getRaceMode() != 3)
                    spriteObject.setMoveSpeed(spriteObject.getMoveSpeed() / 1.5F);
                if(sprite.getMoveSpeed() == 0.0F)
                {
                    new SimpleVector();
                    // When the other sprite is standing still, spriteObject is placed at corner 0
                    // of a size-10 box around its center, with y pinned to -2, and its speed is
                    // reversed and halved, so 20 becomes -10.
                    SimpleVector simplevector3 = SceneTools.getBoundingCornersAt(spriteObject, 10F, spriteObject.getTransformedCenter())[0];
                    simplevector3.y = -2F;
                    spriteObject.clearTranslation();
                    spriteObject.moveBy(simplevector3);
                    spriteObject.setMoveSpeed(0.0F - spriteObject.getMoveSpeed() / 2.0F);
                }
            }
        } else
        {
            if(GameScene.getRaceMode() == 3)
            {
                if(spriteObject.silent)
                {
                    ActivityStorage.notifyHit();
                    if(GameScene.getRaceMode() == 3)
                        playRandomHitSound();
                } else
                    spriteObject.setMoveSpeed(spriteObject.getMoveSpeed() / 1.5F);
            } else
            {
                // The struck sprite stands still: push the hitter back from its corner
                if(sprite.getMoveSpeed() == 0.0F)
                {
                    new SimpleVector();
                    SimpleVector simplevector1 = SceneTools.getBoundingCornersAt(spriteObject, 10F, spriteObject.getTransformedCenter())[0];
                    simplevector1.y = -2F;
                    spriteObject.clearTranslation();
                    spriteObject.moveBy(simplevector1);
                    spriteObject.setMoveSpeed(0.0F - spriteObject.getMoveSpeed() / 2.0F);
                }
                // This division also runs after the push-back above, so a hit on a stationary
                // sprite at speed 30 gives -15 and then -10.
                spriteObject.setMoveSpeed(spriteObject.getMoveSpeed() / 1.5F);
                if(spriteObject.silent)
                    ActivityStorage.notifyHit();
            }
            // Silent sprites in mode 3 already played their sound in the branch above; here only
            // the others play a sound and start retreat(2).
            if(!spriteObject.silent && GameScene.getRaceMode() == 3)
            {
                playRandomHitSound();
                spriteObject.startRetreat(2);
            }
        }
        // In mode 6 the -100 score event is rate-limited: each penalty moves nextBonusTime 1000 ms
        // past currentTime, so a hit at 5000 blocks further penalties until after 6000.
        if(GameScene.getRaceMode() == 6)
            if(GameScene.nextBonusTime < GameScene.currentTime)
            {
                RaceScene.recordScoreEvent(RaceScene.BASE_SCORE, -100);
                RaceScene.lastBonusTime = GameScene.currentTime;
                GameScene.nextBonusTime = GameScene.currentTime + 1000L;
            }
        // In mode 1 each tick reports dropInterval times pendingSelect to the time-attack screen
        // and schedules the next tick one dropInterval later.
        if(GameScene.getRaceMode() == 1 && GameScene.nextTickTime < GameScene.currentTime)
        {
            long l = GameScene.dropInterval.longValue();
            TimeAttackScreen.onTimeTick(l * TimeAttackScreen.pendingSelect);
            GameScene.nextTickTime = GameScene.currentTime + 1L * GameScene.dropInterval;
        }
    }

    /**
     * Picks the hitter by measuring both centers against corner 4 of each sprite's size-15 box. If
     * sprite's center is at least as close to both corners, sprite takes applyCollisionEffect and
     * sprite1 takes handleHit. If it is strictly farther from both, the roles swap. Mixed results
     * change nothing.
     */
    private static void separateSprites(Fighter sprite, Fighter sprite1)
    {
        SimpleVector simplevector = sprite.getTransformedCenter();
        SimpleVector simplevector1 = sprite1.getTransformedCenter();
        SimpleVector simplevector2 = SceneTools.getBoundingCorners(sprite, 15F)[4];
        SimpleVector simplevector3 = SceneTools.getBoundingCorners(sprite1, 15F)[4];
        float f = simplevector.distance(simplevector2);
        float f1 = simplevector.distance(simplevector3);
        float f2 = simplevector1.distance(simplevector2);
        float f3 = simplevector1.distance(simplevector3);
        if(f <= f2 && f1 <= f3)
        {
            applyCollisionEffect(sprite, nearestCornerIndex(sprite, sprite1), sprite1);
            handleHit(sprite1, nearestCornerIndex(sprite1, sprite), sprite);
        } else
        if(f > f2 && f1 > f3)
        {
            applyCollisionEffect(sprite1, nearestCornerIndex(sprite1, sprite), sprite);
            handleHit(sprite, nearestCornerIndex(sprite, sprite1), sprite1);
        }
    }

    // Index (0..3) of the bounding corner of the first sprite closest to the second sprite's center
    private static int nearestCornerIndex(Fighter spriteObject, Fighter sprite)
    {
        int i = 1;
        int j = 0;
        // The four slots hold corners 4, 0, 6 and 2 in that order, so the returned value is a slot
        // index, not an index into the corner array.
        SimpleVector simplevector = SceneTools.getBoundingCorners(spriteObject, 10F)[4];
        SimpleVector simplevector1 = SceneTools.getBoundingCorners(spriteObject, 10F)[0];
        SimpleVector simplevector2 = SceneTools.getBoundingCorners(spriteObject, 10F)[6];
        SimpleVector simplevector3 = SceneTools.getBoundingCorners(spriteObject, 10F)[2];
        SimpleVector simplevector4 = sprite.getTransformedCenter();
        float af[] = {
            0.0F, 0.0F, 0.0F, 0.0F
        };
        af[0] = simplevector.distance(simplevector4);
        af[1] = simplevector1.distance(simplevector4);
        af[2] = simplevector2.distance(simplevector4);
        af[3] = simplevector3.distance(simplevector4);
        // Because the test is >=, a tie goes to the later slot: distances {5, 3, 3, 7} return 2.
        for(; i < 4; i++)
            if(af[j] >= af[i])
                j = i;

        return j;
    }

    private static void spawnBomb(Fighter fighter)
    {
        // The previous spare unit is detached, removed from the world and cleared before it is
        // replaced by the new bomb.
        fighter.removeChild(fighter.getSpareUnit());
        GameScene.gameWorld.removeObject(fighter.getSpareUnit());
        fighter.getSpareUnit().clearObject();
        // The new bomb is cloned from the cached item models rather than shared, so each fighter
        // owns its own instance.
        Fighter targetSprite = new Fighter(CarModelCache.getInstance().getItemModels()[14].cloneObject(), GameState.carTypeMycar, "bomb");
        fighter.setSpareUnit(targetSprite);
        fighter.getSpareUnit().setEffectType(2);
        fighter.attachChild(fighter.getSpareUnit());
        GameScene.gameWorld.addObject(fighter.getSpareUnit());
        // The animation is restarted so that every new bomb plays from its beginning.
        fighter.getSpareUnit().resetAnimTime(0.0F);
        // Non-silent fighters keep the bomb for the player car's fire interval, and silent ones
        // keep it for a fixed 1000 ms from now.
        if(!fighter.silent)
            fighter.getSpareUnit().setExpireAt(Long.valueOf(GameScene.playerCar.getFireIntervalMs() + GameScene.currentTime));
        else
            fighter.getSpareUnit().setExpireAt(Long.valueOf(1000L + GameScene.currentTime));
        fighter.getSpareUnit().setVisibility(true);
    }

    /**
     * Reacts to being the hitter. For corners 2 and 3 within 15 units, the aura or linked unit
     * animation is restarted before it is shown, so a repeat hit replays the animation from the
     * start.
     */
    private static void applyCollisionEffect(Fighter spriteObject, int i, Fighter sprite)
    {
        if(i == 2 || i == 3)
        {
            if(spriteObject.getTransformedCenter().distance(sprite.getTransformedCenter()) < 15F)
            {
                if(spriteObject.silent)
                    ActivityStorage.notifyHit();
                if(i == 2)
                {
                    spriteObject.getAuraUnit().resetAnimTime(0.0F);
                    spriteObject.getAuraUnit().setVisibility(true);
                } else
                if(i == 3)
                {
                    spriteObject.getLinkedUnit().resetAnimTime(0.0F);
                    spriteObject.getLinkedUnit().setVisibility(true);
                }
            }
        } else
        if(spriteObject.silent)
            ActivityStorage.notifyHit();
        // In mode 3, an idle hitter that meets a silent sprite with any corner but 0 retreats and
        // plays a crash sound.
        if(GameScene.getRaceMode() == 3 && !spriteObject.isEngaged() && sprite.silent && (i == 2 || i == 3 || i == 1))
        {
            spriteObject.startRetreat(2);
            playRandomHitSound();
        }
        if(GameScene.getRaceMode() == 6)
            if(!spriteObject.isEngaged() && sprite.silent);
    }

    private void clearNeighbors()
    {
        for(int i = 0; i < neighbors.size(); i++)
            neighbors.remove(i);

        // clear() leaves the list empty whatever the loop before it removed.
        neighbors.clear();
    }

    /**
     * Each pair is checked once, since the inner index always starts past the outer one. Which
     * pairs count depends on the race mode and on the outer sprite's state.
     */
    private void checkNearbyPairs()
    {
        int i = nearbySprites.size();
        for(int j = 0; j < i; j++)
        {
            // In mode 3 only silent outer sprites are tested, against later sprites within 20
            // units whose spare unit is hidden.
            if(GameScene.getRaceMode() == 3)
            {
                if(!((Fighter)nearbySprites.get(j)).silent)
                    continue;
                for(int l = j + 1; l < i; l++)
                {
                    if(((Fighter)nearbySprites.get(j)).getTransformedCenter().distance(((Fighter)nearbySprites.get(l)).getTransformedCenter()) < 20F && !((Fighter)nearbySprites.get(l)).getSpareUnit().getVisibility())
                    {
                        Logger2.log("coinn", (new StringBuilder(String.valueOf(!((Fighter)nearbySprites.get(l)).isEngaged()))).append("--").append(!((Fighter)nearbySprites.get(j)).isEngaged()).toString());
                        separateSprites((Fighter)nearbySprites.get(j), (Fighter)nearbySprites.get(l));
                    }
                }

                continue;
            }
            // In other modes the same pair test runs for a silent outer sprite whose hit effect is
            // hidden. The compound condition reduces to the later sprite's spare unit being
            // hidden.
            if(!((Fighter)nearbySprites.get(j)).getHitEffect().getVisibility() && ((Fighter)nearbySprites.get(j)).silent)
            {
                for(int i1 = j + 1; i1 < i; i1++)
                    if(((Fighter)nearbySprites.get(j)).getTransformedCenter().distance(((Fighter)nearbySprites.get(i1)).getTransformedCenter()) < 20F && ((!((Fighter)nearbySprites.get(i1)).getSpareUnit().getVisibility() || GameScene.getRaceMode() == 3 || GameScene.getRaceMode() == 6) && !((Fighter)nearbySprites.get(i1)).getSpareUnit().getVisibility()))
                    {
                        Logger2.log("coinn", (new StringBuilder(String.valueOf(!((Fighter)nearbySprites.get(i1)).isEngaged()))).append("--").append(!((Fighter)nearbySprites.get(j)).isEngaged()).toString());
                        separateSprites((Fighter)nearbySprites.get(j), (Fighter)nearbySprites.get(i1));
                    }

                continue;
            }
            // Otherwise pairs matter only in bomb game mode, outside mode 3, while the player
            // car's hit effect is showing.
            if(GameScene.getGameMode() != GameScene.ITEM_BOMB || GameScene.getRaceMode() == 3 || !GameScene.playerCar.getHitEffect().getVisibility())
                continue;
            if(((Fighter)nearbySprites.get(j)).silent && ((Fighter)nearbySprites.get(j)).getRangeLevel() > 1)
            {
                for(int k = j + 1; k < i; k++)
                    if(((Fighter)nearbySprites.get(j)).getTransformedCenter().distance(((Fighter)nearbySprites.get(k)).getTransformedCenter()) < 20F)
                    {
                        // The 1000 ms expiry set right after spawnBomb replaces the expiry
                        // spawnBomb chose, so these bombs always last one second.
                        spawnBomb((Fighter)nearbySprites.get(k));
                        ((Fighter)nearbySprites.get(k)).getSpareUnit().setExpireAt(Long.valueOf(1000L + GameScene.currentTime));
                        playRandomHitSound();
                    }

            }
        }

        // The list is emptied after every pass, so the next frame rebuilds it from scratch.
        clearNearbySprites();
    }

    private static void playRandomHitSound()
    {
        // Each of the four collision clips plays with the same 200 argument, and any value outside
        // 0..3 falls back to the first clip.
        switch(SceneTools.randomInt(0, 3))
        {
        case 0:
            SoundPlayer.play(SoundManager.GAME_PENGZHUANG0, Long.valueOf(200L));
            break;

        case 1:
            SoundPlayer.play(SoundManager.GAME_PENGZHUANG1, Long.valueOf(200L));
            break;

        case 2:
            SoundPlayer.play(SoundManager.GAME_PENGZHUANG2, Long.valueOf(200L));
            break;

        case 3:
            SoundPlayer.play(SoundManager.GAME_PENGZHUANG3, Long.valueOf(200L));
            break;

        default:
            SoundPlayer.play(SoundManager.GAME_PENGZHUANG0, Long.valueOf(200L));
            break;
        }
    }

    private void clearNearbySprites()
    {
        for(int i = 0; i < nearbySprites.size(); i++)
            nearbySprites.remove(i);

        nearbySprites.clear();
    }

    /**
     * Returns the first sprite whose stored limit equals i. After sortSprites this is the sprite
     * ranked i, with 0 in the lead. Returns null when no sprite matches.
     */
    public final Fighter findByRank(int i)
    {
        for(int j = 0; j < sprites.size(); j++)
        {
            if(((Fighter)sprites.get(j)).getTrack().getLimit() == i)
                return (Fighter)sprites.get(j);
            Logger2.log("SORT", (new StringBuilder("\u6392\u5E8F\u7ED3\u679C \uFF1A")).append(((Fighter)sprites.get(j)).getTrack().getMoves()).toString());
        }

        return null;
    }

    // Sprites (other than the given one) whose position on the lap lies within the player's range
    public final ArrayList findNeighbors(Fighter sprite)
    {
        // Works on lap positions, meaning total moves modulo the track size.
        int i = sprites.size();
        int j = sprite.getTrack().getMoves();
        int k = sprite.getTrack().getSize();
        boolean flag = false;
        clearNeighbors();
        if(i > 0 && k > 0)
        {
            for(int l = 0; l < i; l++)
            {
                int i1 = 0;
                int j1 = ((Fighter)sprites.get(l)).getTrack().getMoves();
                // The sprite itself is skipped, so it can never be returned as its own neighbor.
                if(((Fighter)sprites.get(l)).equals(sprite))
                {
                    Logger2.log("COLL", "\u81EA\u5DF1\u5C31\u4E0D\u5728\u6DFB\u52A0\u5230\u94FE\u8868\u4E2D\uFF0C\u8FD9\u6837\u5C31\u4E0D\u4F1A\u8BA9\u81EA\u5DF1\u4E5F\u4E00\u8D77\u53D7\u5230\u4F24\u5BB3\u4E86\u3002\u3002\u3002");
                } else
                {
                    // Positions are not wrapped across the lap boundary. On a 1000-move lap, moves
                    // of 1210 and 1190 differ by 20, but 5 and 995 differ by -990.
                    i1 = (j1 % k) - (j % k);
                    // The window is half the player car's hp bonus on each side, open above. With
                    // a bonus of 60, differences from -30 through 29 are accepted.
                    if(i1 < GameScene.playerCar.getHpBonus() / 2 && i1 >= 0 - GameScene.playerCar.getHpBonus() / 2)
                        neighbors.add(sprites.get(l));
                }
            }

            flag = neighbors.size() > 0;
        }
        // The caller receives the shared neighbors list itself, which the next call clears. The
        // method returns null when the list is empty, there are no sprites, or the track size is
        // 0.
        if(flag)
            return neighbors;
        else
            return null;
    }

    /**
     * Orders the sprites by moves, highest first, and stores each final index as that sprite's
     * limit, so rank 0 is the leader.
     */
    public final void sortSprites()
    {
        for(int i = 0; i < sprites.size(); i++)
        {
            for(int j = i + 1; j < sprites.size(); j++)
                if(((Fighter)sprites.get(i)).getTrack().getMoves() < ((Fighter)sprites.get(j)).getTrack().getMoves())
                {
                    Fighter sprite = (Fighter)sprites.get(i);
                    Fighter sprite1 = (Fighter)sprites.get(j);
                    // The later index is removed first so that index i still points at the right
                    // slot. For [a, b] with b ahead, the steps give [a], then [], then [b], then
                    // [b, a].
                    sprites.remove(j);
                    sprites.remove(i);
                    sprites.add(i, sprite1);
                    sprites.add(j, sprite);
                }

            ((Fighter)sprites.get(i)).getTrack().setLimit(i);
            Logger2.log("SORT", (new StringBuilder("\u6392\u5E8F\u7ED3\u679C \uFF1A")).append(((Fighter)sprites.get(i)).getTrack().getMoves()).append("\u6392\u884C\u4E3A\uFF1A").append(((Fighter)sprites.get(i)).getTrack().getLimit()).toString());
        }

    }

    public final void updateCollisions()
    {
        frameStartTime = System.currentTimeMillis();
        // Only sprites with a visible bound unit are tested. Visibility is not checked again
        // inside the inner loop, so one bound unit can strike several sprites in range during the
        // same pass.
        for(int i = 0; i < sprites.size(); i++)
            if(((Fighter)sprites.get(i)).getBoundUnit().getVisibility())
            {
                int j = 0;
                do
                {
                    if(j >= sprites.size())
                        break;
                    if(((Fighter)sprites.get(i)).getBoundUnit().getTransformedCenter().distance(((Fighter)sprites.get(j)).getTransformedCenter()) < 15F && i != j)
                    {
                        ((Fighter)sprites.get(i)).getBoundUnit().setVisibility(false);
                        // A visible guard only shows a banner, and only when the protected sprite
                        // is the player car. A hidden guard lets the bomb go off. If the guard
                        // effect is null, neither branch runs.
                        if(((Fighter)sprites.get(j)).getGuardEffect() != null)
                            if(((Fighter)sprites.get(j)).getGuardEffect().getVisibility())
                            {
                                if(((Fighter)sprites.get(j)).equals(GameScene.playerCar))
                                {
                                    GameScene.bannerEndTime = GameScene.currentTime + GameScene.bannerDuration;
                                    GameScene.bannerName = "tsh_wanmeifanghu";
                                    Fighter.playRandomClip();
                                }
                            } else
                            {
                                spawnBomb((Fighter)sprites.get(j));
                                // The distance in moves sets the volume: 30 moves apart gives 0.01
                                // × 70 = 0.7, and 100 or more is not played at all.
                                int k = Math.abs(((Fighter)sprites.get(j)).getTrack().getMoves() - GameScene.playerCar.getTrack().getMoves());
                                Logger2.log("Volume", String.valueOf(k));
                                // Explosion gets quieter the farther it is from the player
                                if(k < 100 && GameState.soundSwitchOn)
                                    SoundPlayer.play(SoundManager.BOMB, 0.01F * (100 - k), 0, Long.valueOf(0L));
                                // Scoring and the hit banner apply when the shooter is silent or
                                // is not a boss.
                                if(((Fighter)sprites.get(i)).silent || !((Fighter)sprites.get(i)).boss)
                                {
                                    if(GameScene.getGameMode() == GameScene.MODE_SHOP)
                                        RaceScene.recordScoreEvent(RaceScene.EVENT_CGMZ, 1000);
                                    GameScene.bannerEndTime = GameScene.currentTime + GameScene.bannerDuration;
                                    GameScene.bannerName = "tsh_chenggongmingzhong";
                                    if(GameScene.getRaceMode() == 3)
                                    {
                                        ((Fighter)sprites.get(j)).setCommand(SceneTools.randomInt(1, 3), Fighter.MODE_CHARGE);
                                        GameScreen.setHitCount(GameScreen.getSelectedHits() + 2);
                                        GameScreen.applyAim(1, true);
                                    }
                                    // Shooters with at least 15 strikes also spawn effect 2, timed
                                    // by their attack delay.
                                    if(((Fighter)sprites.get(i)).getStrikeCount() >= 15)
                                        ((Fighter)sprites.get(i)).spawnEffect(2, ((Fighter)sprites.get(i)).getAttackDelayMs());
                                }
                            }
                        // Silent targets report the hit whether or not their guard blocked it.
                        if(((Fighter)sprites.get(j)).silent)
                            ActivityStorage.notifyHit();
                    }
                    j++;
                } while(true);
            }

        // Sprite 0 is the reference, and after sortSprites it is the leader. Another sprite joins
        // unless its lap position is 20 or more ahead of sprite 0's, so sprites behind it pass at
        // any distance.
        int i1 = sprites.size();
        int j1 = ((Fighter)sprites.get(0)).getTrack().getMoves();
        int k1 = ((Fighter)sprites.get(0)).getTrack().getSize();
        nearbySprites.add(sprites.get(0));
        for(int l1 = 1; l1 < i1; l1++)
            if(((Fighter)sprites.get(l1)).getTrack().getMoves() % k1 - j1 % k1 < 20)
                nearbySprites.add(sprites.get(l1));

        // Pair checks need at least two candidates, and the list is emptied on either path.
        if(nearbySprites.size() > 1)
            checkNearbyPairs();
        else
            clearNearbySprites();
        frameEndTime = System.currentTimeMillis();
    }

    public final void clearAll()
    {
        clearNearbySprites();
        clearNeighbors();
        for(int i = 0; i < sprites.size(); i++)
            sprites.remove(i);

        sprites.clear();
    }

    /**
     * Holds Fighter objects in a raw list, so every read casts. Other classes in the package can
     * fill it directly.
     */
    ArrayList sprites = null;
    ArrayList nearbySprites = null;
    private final int gridSize;
    ArrayList neighbors;
    /**
     * Wall-clock times taken at the start and end of each updateCollisions call. They are only
     * ever written in the code shown.
     */
    long frameStartTime;
    long frameEndTime;
}
